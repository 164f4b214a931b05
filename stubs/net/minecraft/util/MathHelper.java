// Stand-in for the game host (not rebuilt): math helpers.
package net.minecraft.util;

public class MathHelper {
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float clamp_float(float num, float min, float max) {
        return num < min ? min : (num > max ? max : num);
    }
}
