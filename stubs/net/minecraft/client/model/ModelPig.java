// Stand-in for the game host (not rebuilt): the pig model.
package net.minecraft.client.model;

public class ModelPig extends ModelQuadruped {
    /**
     * The head gets no snout box, unlike the game's pig.
     */
    public ModelPig() {
        super(6, 0.0F);
    }
}
