// Stand-in for the game host (not rebuilt): the spider renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.entity.monster.EntitySpider;

public class RenderSpider<T extends EntitySpider> extends RendererLivingEntity<T> {
    /**
     * Adds no eyes layer, unlike the game.
     */
    public RenderSpider(RenderManager renderManager) {
        super(new ModelSpider(), 1.0F);
    }
}
