// Stand-in for the game host (not rebuilt): the bat renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBat;
import net.minecraft.entity.passive.EntityBat;

public class RenderBat extends RendererLivingEntity<EntityBat> {
    public RenderBat(RenderManager renderManager) {
        super(new ModelBat(), 0.25F);
    }
}
