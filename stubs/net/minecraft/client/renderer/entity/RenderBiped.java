// Stand-in for the game host (not rebuilt): a two-legged mob renderer: its model, also kept as the biped model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;

public class RenderBiped<T extends EntityLivingBase> extends RendererLivingEntity<T> {
    protected ModelBiped modelBipedMain;

    public RenderBiped(RenderManager renderManager, ModelBiped modelBiped, float shadowSize) {
        super(modelBiped, shadowSize);
        this.modelBipedMain = modelBiped;
    }
}
