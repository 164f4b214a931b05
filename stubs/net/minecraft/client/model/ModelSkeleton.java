// Stand-in for the game host (not rebuilt): the skeleton model.
package net.minecraft.client.model;

public class ModelSkeleton extends ModelZombie {
    /**
     * Keeps the zombie parts; the game's skeleton swaps in thin arms and legs.
     */
    public ModelSkeleton() {
    }
}
