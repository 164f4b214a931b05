// Stand-in for the game host (not rebuilt): the world renderer: the post-processing shader it holds, and the hurt-camera roll, which the client's noHurtCam mod skips.
package net.minecraft.client.renderer;

import base.Client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private final Minecraft mc;
    private ResourceLocation shaderLocation;
    /** The camera roll the last frame's hurt effect gave. */
    public float hurtCameraRoll;
    /** Frames drawn so far. */
    public int frameCount;

    public EntityRenderer(Minecraft mcIn) {
        this.mc = mcIn;
    }

    public void loadShader(ResourceLocation resourceLocationIn) {
        this.shaderLocation = resourceLocationIn;
    }

    public void loadEntityShader(Entity entityIn) {
        this.shaderLocation = null;
    }

    public ResourceLocation getShaderLocation() {
        return this.shaderLocation;
    }

    public void renderWorld(float partialTicks) {
        this.hurtCameraRoll = 0.0F;
        if (!Client.INSTANCE.hudManager.noHurtCam.isEnabled()) {
            this.hurtCameraEffect(partialTicks);
        }
    }

    /**
     * Reads thePlayer, not the view entity, and stores the roll where the game rotates the camera.
     */
    private void hurtCameraEffect(float partialTicks) {
        EntityLivingBase entity = this.mc.thePlayer;
        float hurt = entity.hurtTime - partialTicks;
        if (hurt > 0.0F && entity.maxHurtTime > 0) {
            hurt /= entity.maxHurtTime;
            this.hurtCameraRoll = -(float) Math.sin(hurt * hurt * hurt * hurt * Math.PI) * 14.0F;
        }
    }
}
