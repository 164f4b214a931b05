// Stand-in for the game host (not rebuilt): the magma cube renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelMagmaCube;
import net.minecraft.entity.monster.EntityMagmaCube;

public class RenderMagmaCube extends RendererLivingEntity<EntityMagmaCube> {
    public RenderMagmaCube(RenderManager renderManager) {
        super(new ModelMagmaCube(), 0.25F);
    }
}
