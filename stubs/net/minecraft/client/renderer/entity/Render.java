// Stand-in for the game host (not rebuilt): an entity renderer: its shadow size and the texture it binds.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    public float shadowSize;

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    public void bindTexture(ResourceLocation location) {
        Minecraft.getMinecraft().getTextureManager().bindTexture(location);
    }
}
