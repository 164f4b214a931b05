// Stand-in for the game host (not rebuilt): the sheared sheep model.
package net.minecraft.client.model;

public class ModelSheep2 extends ModelQuadruped {
    public ModelSheep2() {
        super(12, 0.0F);
    }
}
