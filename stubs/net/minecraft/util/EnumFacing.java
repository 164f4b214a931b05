// Stand-in for the game host (not rebuilt): the six faces of a block.
package net.minecraft.util;

public enum EnumFacing {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST;
}
