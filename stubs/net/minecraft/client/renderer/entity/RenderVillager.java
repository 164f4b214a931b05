// Stand-in for the game host (not rebuilt): the villager renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelVillager;
import net.minecraft.entity.passive.EntityVillager;

public class RenderVillager extends RendererLivingEntity<EntityVillager> {
    /**
     * Adds no custom-head layer, unlike the game.
     */
    public RenderVillager(RenderManager renderManager) {
        super(new ModelVillager(0.0F), 0.5F);
    }
}
