// Stand-in for the game host (not rebuilt): the sheep wool model.
package net.minecraft.client.model;

public class ModelSheep1 extends ModelQuadruped {
    public ModelSheep1() {
        super(12, 0.0F);
    }
}
