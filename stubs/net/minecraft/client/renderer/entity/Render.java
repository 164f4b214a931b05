// Stand-in for the game host (not rebuilt): an entity renderer: its shadow size and the texture it binds; it is the client's IEntityRenderer (a stock renderer has no entity class).
package net.minecraft.client.renderer.entity;

import net.elravan.entity.model.IEntityRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/**
 * Holds no render manager; the game's renderers keep the one their constructor is given.
 */
public abstract class Render<T extends Entity> implements IEntityRenderer {
    public float shadowSize;
    private Class entityClass;

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    public void bindTexture(ResourceLocation location) {
        Minecraft.getMinecraft().getTextureManager().bindTexture(location);
    }

    @Override
    public Class getEntityClass() {
        return this.entityClass;
    }

    public static void setModelBipedMain(RenderBiped render, ModelBiped modelBipedMain) {
        render.modelBipedMain = modelBipedMain;
    }
}
