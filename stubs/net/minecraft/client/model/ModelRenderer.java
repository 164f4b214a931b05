// Stand-in for the game host (not rebuilt): a model part: its boxes, rotation point and angles, children; rendering draws nothing.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A model part that keeps each box as a float array of offsets and sizes and draws nothing, where
 * Minecraft's class builds ModelBox objects with texture offsets and renders them with OpenGL.
 */
public class ModelRenderer {
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public boolean showModel = true;
    public boolean isHidden;
    public List<float[]> cubeList = new ArrayList<>();
    public List<ModelRenderer> childModels;
    public final String boxName;
    private final ModelBase baseModel;

    public ModelRenderer(ModelBase model, String boxNameIn) {
        this.baseModel = model;
        this.boxName = boxNameIn;
        model.boxList.add(this);
    }

    public ModelRenderer(ModelBase model) {
        this(model, null);
    }

    public void addChild(ModelRenderer renderer) {
        if (this.childModels == null) {
            this.childModels = new ArrayList<>();
        }
        this.childModels.add(renderer);
    }

    public ModelRenderer addBox(String partName, float offX, float offY, float offZ, int width, int height, int depth) {
        this.cubeList.add(new float[] {offX, offY, offZ, width, height, depth});
        return this;
    }

    public void setRotationPoint(float rotationPointXIn, float rotationPointYIn, float rotationPointZIn) {
        this.rotationPointX = rotationPointXIn;
        this.rotationPointY = rotationPointYIn;
        this.rotationPointZ = rotationPointZIn;
    }

    public void render(float scale) {
    }
}
