// Stand-in for the game host (not rebuilt): the zombie model.
package net.minecraft.client.model;

public class ModelZombie extends ModelBiped {
    public ModelZombie() {
    }
}
