// Stand-in for the game host (not rebuilt): something in the world that can carry a custom name.
package net.minecraft.world;

public interface IWorldNameable {
    String getName();

    boolean hasCustomName();
}
