// Stand-in for the game host (not rebuilt): math helpers.
package net.minecraft.util;

public class MathHelper {
    public static final float PI = (float) Math.PI;
    public static final float PId2 = (float) Math.PI / 2.0F;
    public static final float deg2Rad = (float) Math.PI / 180.0F;

    /**
     * Exact here, while the game looks the value up in a table, so its results are slightly
     * coarser.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float clamp_float(float num, float min, float max) {
        return num < min ? min : (num > max ? max : num);
    }

    public static int floor_double(double value) {
        return (int) Math.floor(value);
    }

    public static int ceiling_float_int(float value) {
        return (int) Math.ceil(value);
    }
}
