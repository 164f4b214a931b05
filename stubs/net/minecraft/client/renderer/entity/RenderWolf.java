// Stand-in for the game host (not rebuilt): the wolf renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityWolf;

public class RenderWolf extends RendererLivingEntity<EntityWolf> {
    /**
     * Adds no collar layer, unlike the game.
     */
    public RenderWolf(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
