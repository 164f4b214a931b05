// Stand-in for the game host (not rebuilt): the blaze renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBlaze;
import net.minecraft.entity.monster.EntityBlaze;

public class RenderBlaze extends RendererLivingEntity<EntityBlaze> {
    public RenderBlaze(RenderManager renderManager) {
        super(new ModelBlaze(), 0.5F);
    }
}
