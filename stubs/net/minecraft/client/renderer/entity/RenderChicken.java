// Stand-in for the game host (not rebuilt): the chicken renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityChicken;

public class RenderChicken extends RendererLivingEntity<EntityChicken> {
    public RenderChicken(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
