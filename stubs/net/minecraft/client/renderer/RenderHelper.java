// Stand-in for the game host (not rebuilt): lighting calls that draw nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void enableGUIStandardItemLighting() {
    }
}
