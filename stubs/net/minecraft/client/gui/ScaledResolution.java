// Stand-in for the game host (not rebuilt): the window size in GUI units (the window's pixels at a GUI scale of 2).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaleFactor;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc) {
        // Fixed; the real one follows GUI scale.
        this.scaleFactor = 2;
        this.scaledWidth = mc.displayWidth / this.scaleFactor;
        this.scaledHeight = mc.displayHeight / this.scaleFactor;
    }

    public int getScaledWidth() {
        return this.scaledWidth;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }
}
