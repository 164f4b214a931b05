// Stand-in for the game host (not rebuilt): the slime renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.monster.EntitySlime;

public class RenderSlime extends RendererLivingEntity<EntitySlime> {
    /**
     * Adds no gel layer, unlike the game.
     */
    public RenderSlime(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
