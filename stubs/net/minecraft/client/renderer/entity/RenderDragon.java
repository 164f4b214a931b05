// Stand-in for the game host (not rebuilt): the dragon renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelDragon;
import net.minecraft.entity.boss.EntityDragon;

public class RenderDragon extends RendererLivingEntity<EntityDragon> {
    public RenderDragon(RenderManager renderManager) {
        super(new ModelDragon(0.0F), 0.5F);
    }
}
