// Stand-in for the game host (not rebuilt): the zombie renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.entity.monster.EntityZombie;

public class RenderZombie extends RenderBiped<EntityZombie> {
    public RenderZombie(RenderManager renderManager) {
        super(renderManager, new ModelZombie(), 0.5F);
    }
}
