/*
 * Button that draws a red rectangle with a green fill growing down from its top edge while hovered
 * and shrinking back when the mouse leaves, then draws its label centred on top. The fill height
 * is per-instance state changed by one pixel on each drawButton call, so the animation speed
 * follows the frame rate. Colours and small numbers come from a static table filled before any
 * instance exists.
 */
package base.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

/**
 * @see net.minecraft.client.gui.GuiButton
 */

public class GuiButtonAnimated extends GuiButton {

    private static int[] constants;
    /**
     * constants[0] is (0x1C^0x6C) & ~(0xC3^0xB3) = 0x70 & ~0x70 = 0, so every button starts with
     * no fill.
     */
    int animatedHeight = constants[0];

    public GuiButtonAnimated(int index, int x, int y, String buttonText) {
        super(index, x, y, buttonText);
    }

    public GuiButtonAnimated(int index, int x, int y, int widthIn, int heightIn, String name) {
        super(index, x, y, widthIn, heightIn, name);
    }

    private static boolean isAtLeast(int n, int other) {
        return n >= other;
    }

    private static boolean isGreaterThan(int n, int other) {
        return n > other;
    }

    private static boolean isLessThan(int n, int other) {
        return n < other;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    // Fills the table of integer constants (including ARGB colours) used by drawButton
    private static void initConstants() {
        GuiButtonAnimated.constants = new int[9];
        GuiButtonAnimated.constants[0] = (0x1C ^ 0x6C) & ~(0xC3 ^ 0xB3);
        GuiButtonAnimated.constants[1] = 1;
        GuiButtonAnimated.constants[2] = 0xFFFF0000;
        GuiButtonAnimated.constants[3] = 0xFF00FF00;
        GuiButtonAnimated.constants[4] = 0xE0E0E0;
        GuiButtonAnimated.constants[5] = 0xA0A0A0;
        GuiButtonAnimated.constants[6] = 0xFFFFA0;
        GuiButtonAnimated.constants[7] = "  ".length();
        GuiButtonAnimated.constants[8] = 8;
    }

    static {
        GuiButtonAnimated.initConstants();
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        // An invisible button draws nothing and its fill height stays frozen until it is visible
        // again.
        if (GuiButtonAnimated.isNonZero(visible ? 1 : 0)) {
            FontRenderer fontrenderer = mc.fontRendererObj;
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int hoverState = GuiButtonAnimated.constants[0];
            // Bounds are half-open, so a pixel at xPosition + width or yPosition + height counts
            // as outside.
            if (GuiButtonAnimated.isAtLeast(mouseX, xPosition) && GuiButtonAnimated.isAtLeast(mouseY, yPosition) && GuiButtonAnimated.isLessThan(mouseX, xPosition + width) && GuiButtonAnimated.isLessThan(mouseY, yPosition + height)) {
                hoverState = GuiButtonAnimated.constants[1];
            }
            hovered = (hoverState & GuiButtonAnimated.constants[1]) != 0;
            if (isNonZero(hovered ? 1 : 0)) {
                // With a height of 20, the fill reaches full height after 20 hovered frames and is
                // then clamped there.
                animatedHeight += GuiButtonAnimated.constants[1];
                if (isGreaterThan(animatedHeight, height)) {
                    animatedHeight = height;
                }
            } else {
                // Shrinks one pixel per frame and is clamped at 0, so a button that was never
                // hovered stays empty.
                animatedHeight -= GuiButtonAnimated.constants[1];
                if (isNegative(animatedHeight)) {
                    animatedHeight = GuiButtonAnimated.constants[0];
                }
            }
            drawRect(xPosition, yPosition, xPosition + width, yPosition + height, GuiButtonAnimated.constants[2]);
            // Drawn over the red background from the top edge, so the red part still showing is
            // height - animatedHeight tall.
            drawRect(xPosition, yPosition, xPosition + width, yPosition + animatedHeight, GuiButtonAnimated.constants[3]);
            mouseDragged(mc, mouseX, mouseY);
            int fontColor = GuiButtonAnimated.constants[4];
            // A disabled button always gets grey text, even when hovered; yellow applies only to
            // enabled, hovered buttons.
            if (isZero(enabled ? 1 : 0)) {
                fontColor = GuiButtonAnimated.constants[5];
            } else if (isNonZero(hovered ? 1 : 0)) {
                fontColor = GuiButtonAnimated.constants[6];
            }
            // constants[7] is "  ".length() = 2 and constants[8] is 8. For a height of 20, the
            // text starts 6 pixels below the top and is centred on xPosition + width/2.
            drawCenteredString(fontrenderer, displayString, xPosition + width / GuiButtonAnimated.constants[7], yPosition + (height - GuiButtonAnimated.constants[8]) / GuiButtonAnimated.constants[7], fontColor);
        }
    }
}
