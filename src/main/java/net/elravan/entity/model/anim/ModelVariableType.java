/*
 * Maps each variable kind to one float field of a ModelRenderer. Animation code can then read or
 * write a part's rotation point or rotation angle through a single enum value without naming the
 * field.
 */
package net.elravan.entity.model.anim;

import net.minecraft.client.model.ModelRenderer;

/**
 * Which float of a model part a model variable reads and writes: its rotation point or its rotation
 * angles.
 */
public enum ModelVariableType {
    POS_X,
    POS_Y,
    POS_Z,
    ANGLE_X,
    ANGLE_Y,
    ANGLE_Z;

    /**
     * The default branch serves ANGLE_Z, so any constant without its own case would read
     * rotateAngleZ.
     */
    public float getFloat(ModelRenderer modelRenderer) {
        switch (this) {
            case POS_X:
                return modelRenderer.rotationPointX;
            case POS_Y:
                return modelRenderer.rotationPointY;
            case POS_Z:
                return modelRenderer.rotationPointZ;
            case ANGLE_X:
                return modelRenderer.rotateAngleX;
            case ANGLE_Y:
                return modelRenderer.rotateAngleY;
            default:
                return modelRenderer.rotateAngleZ;
        }
    }

    /**
     * Mirrors getFloat case by case and writes the field in place on the given part object.
     */
    public void setFloat(ModelRenderer modelRenderer, float value) {
        switch (this) {
            case POS_X:
                modelRenderer.rotationPointX = value;
                break;
            case POS_Y:
                modelRenderer.rotationPointY = value;
                break;
            case POS_Z:
                modelRenderer.rotationPointZ = value;
                break;
            case ANGLE_X:
                modelRenderer.rotateAngleX = value;
                break;
            case ANGLE_Y:
                modelRenderer.rotateAngleY = value;
                break;
            default:
                modelRenderer.rotateAngleZ = value;
        }
    }
}
