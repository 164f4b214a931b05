// Stand-in for the game host (not rebuilt): a model: its parts, texture size and named texture offsets.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;

/**
 * Texture offsets are stored and returned as {x, y} arrays, while Minecraft's ModelBase returns a
 * TextureOffset object.
 */
public abstract class ModelBase {
    public List<ModelRenderer> boxList = new ArrayList<>();
    public int textureWidth = 64;
    public int textureHeight = 32;
    private final Map<String, int[]> modelTextureMap = new HashMap<>();

    public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scale) {
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scaleFactor, Entity entityIn) {
    }

    protected void setTextureOffset(String partName, int x, int y) {
        this.modelTextureMap.put(partName, new int[] {x, y});
    }

    public int[] getTextureOffset(String partName) {
        return this.modelTextureMap.get(partName);
    }
}
