// Stand-in for the game host (not rebuilt): the cow renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityCow;

public class RenderCow extends RendererLivingEntity<EntityCow> {
    public RenderCow(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
