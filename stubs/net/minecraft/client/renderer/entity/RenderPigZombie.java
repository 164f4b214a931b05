// Stand-in for the game host (not rebuilt): the zombie pigman renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.entity.monster.EntityPigZombie;

public class RenderPigZombie extends RenderBiped<EntityPigZombie> {
    public RenderPigZombie(RenderManager renderManager) {
        super(renderManager, new ModelZombie(), 0.5F);
    }
}
