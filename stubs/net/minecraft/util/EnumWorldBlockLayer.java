// Stand-in for the game host (not rebuilt): the render layers a block can be drawn in.
package net.minecraft.util;

public enum EnumWorldBlockLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;
}
