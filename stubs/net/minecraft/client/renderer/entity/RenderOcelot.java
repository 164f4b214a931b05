// Stand-in for the game host (not rebuilt): the ocelot renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityOcelot;

public class RenderOcelot extends RendererLivingEntity<EntityOcelot> {
    public RenderOcelot(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
