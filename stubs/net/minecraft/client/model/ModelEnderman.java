// Stand-in for the game host (not rebuilt): the enderman model.
package net.minecraft.client.model;

public class ModelEnderman extends ModelBiped {
    public ModelEnderman(float modelSize) {
        super(modelSize);
    }
}
