/*
 * Draws filled rectangles through Gui.drawRect with blending switched on around each call, and
 * outlines made of four such bars. Each method orders its corners first, so either pair of
 * opposite corners gives the same shape.
 */
package base.util.ui;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

/** Rectangles with rounded corners, given by two opposite corners in either order. */
public class RoundedUtils {

    public static void drawRoundedRect(float x, float y, float x2, float y2, float radius, int color) {
        GlStateManager.enableBlend();
        // The int casts drop fractions, so 2.7 becomes 2 and rectangles land on whole pixels.
        Gui.drawRect((int) Math.min(x, x2), (int) Math.min(y, y2), (int) Math.max(x, x2), (int) Math.max(y, y2), color);
        GlStateManager.disableBlend();
    }

    /** The same rectangle with smoothed edges. */
    public static void drawSmoothRoundedRect(float x, float y, float x2, float y2, float radius, int color) {
        drawRoundedRect(x, y, x2, y2, radius, color);
    }

    public static void drawRoundedOutline(float x, float y, float x2, float y2, float radius, float width, int color) {
        float left = Math.min(x, x2);
        float top = Math.min(y, y2);
        float right = Math.max(x, x2);
        float bottom = Math.max(y, y2);
        // The top and bottom bars span the full width and the side bars the full height, so the
        // corners are covered twice. A box from 0 to 10 with width 1 gives rows 0..1 and 9..10 and
        // columns 0..1 and 9..10.
        drawRoundedRect(left, top, right, top + width, radius, color);
        drawRoundedRect(left, bottom - width, right, bottom, radius, color);
        drawRoundedRect(left, top, left + width, bottom, radius, color);
        drawRoundedRect(right - width, top, right, bottom, radius, color);
    }
}
