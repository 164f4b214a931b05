// Stand-in for the game host (not rebuilt): the squid renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntitySquid;

public class RenderSquid extends RendererLivingEntity<EntitySquid> {
    public RenderSquid(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
