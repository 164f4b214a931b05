// Stand-in for the game host (not rebuilt): the creeper renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.entity.monster.EntityCreeper;

public class RenderCreeper extends RendererLivingEntity<EntityCreeper> {
    public RenderCreeper(RenderManager renderManager) {
        super(new ModelCreeper(), 0.5F);
    }
}
