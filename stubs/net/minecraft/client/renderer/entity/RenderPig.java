// Stand-in for the game host (not rebuilt): the pig renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityPig;

public class RenderPig extends RendererLivingEntity<EntityPig> {
    /**
     * Adds no saddle layer, unlike the game.
     */
    public RenderPig(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
