// Stand-in for the game host (not rebuilt): the cave spider renderer: the spider model, a smaller shadow.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.monster.EntityCaveSpider;

public class RenderCaveSpider extends RenderSpider<EntityCaveSpider> {
    public RenderCaveSpider(RenderManager renderManager) {
        super(renderManager);
        this.shadowSize *= 0.7F;
    }
}
