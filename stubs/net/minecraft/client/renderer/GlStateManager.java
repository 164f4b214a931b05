// Stand-in for the game host (not rebuilt): OpenGL state calls that draw nothing.
package net.minecraft.client.renderer;

/**
 * Every method is empty here, where Minecraft's GlStateManager caches OpenGL state and issues the
 * GL calls.
 */
public class GlStateManager {
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void translate(float x, float y, float z) {
    }

    public static void translate(double x, double y, double z) {
    }

    public static void scale(float x, float y, float z) {
    }

    public static void scale(double x, double y, double z) {
    }

    public static void rotate(float angle, float x, float y, float z) {
    }

    public static void color(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(int srcFactor, int dstFactor) {
    }

    public static void enableLighting() {
    }

    public static void disableLighting() {
    }

    public static void enableTexture2D() {
    }

    public static void disableTexture2D() {
    }
}
