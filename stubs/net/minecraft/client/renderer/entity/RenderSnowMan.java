// Stand-in for the game host (not rebuilt): the snow golem renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSnowMan;
import net.minecraft.entity.monster.EntitySnowman;

public class RenderSnowMan extends RendererLivingEntity<EntitySnowman> {
    /**
     * Adds no pumpkin layer, unlike the game.
     */
    public RenderSnowMan(RenderManager renderManager) {
        super(new ModelSnowMan(), 0.5F);
    }
}
