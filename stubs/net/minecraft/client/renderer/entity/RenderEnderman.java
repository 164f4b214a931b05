// Stand-in for the game host (not rebuilt): the enderman renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelEnderman;
import net.minecraft.entity.monster.EntityEnderman;

public class RenderEnderman extends RendererLivingEntity<EntityEnderman> {
    public RenderEnderman(RenderManager renderManager) {
        super(new ModelEnderman(0.0F), 0.5F);
    }
}
