// Stand-in for the game host (not rebuilt): the witch renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelWitch;
import net.minecraft.entity.monster.EntityWitch;

public class RenderWitch extends RendererLivingEntity<EntityWitch> {
    /**
     * Adds no held-item layer, unlike the game.
     */
    public RenderWitch(RenderManager renderManager) {
        super(new ModelWitch(0.0F), 0.5F);
    }
}
