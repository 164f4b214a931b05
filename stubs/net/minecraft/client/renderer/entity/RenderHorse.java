// Stand-in for the game host (not rebuilt): the horse renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelHorse;
import net.minecraft.entity.passive.EntityHorse;

public class RenderHorse extends RendererLivingEntity<EntityHorse> {
    public RenderHorse(RenderManager renderManager, ModelHorse model, float shadowSize) {
        super(model, shadowSize);
    }
}
