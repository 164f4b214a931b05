// Stand-in for the game host (not rebuilt): the rabbit renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityRabbit;

public class RenderRabbit extends RendererLivingEntity<EntityRabbit> {
    public RenderRabbit(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
