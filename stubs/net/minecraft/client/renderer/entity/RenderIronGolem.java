// Stand-in for the game host (not rebuilt): the iron golem renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelIronGolem;
import net.minecraft.entity.monster.EntityIronGolem;

public class RenderIronGolem extends RendererLivingEntity<EntityIronGolem> {
    public RenderIronGolem(RenderManager renderManager) {
        super(new ModelIronGolem(), 0.5F);
    }
}
