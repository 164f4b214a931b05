// Stand-in for the game host (not rebuilt): the cow model.
package net.minecraft.client.model;

public class ModelCow extends ModelQuadruped {
    public ModelCow() {
        super(12, 0.0F);
    }
}
