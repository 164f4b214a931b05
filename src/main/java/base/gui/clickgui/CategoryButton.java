/*
 * Draws a labelled rounded button for the category row. When visible, it layers a rounded fill, a
 * second fill inset by 1.5 pixels and a one-pixel outline. It then centres the label in a color
 * chosen from the enabled and hovered flags. The colors and the width divisor come from a static
 * array that the static initializer fills once, before any button is drawn.
 */
package base.gui.clickgui;

import base.util.font.FontUtil;
import base.util.ui.RoundedUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

public class CategoryButton extends GuiButton {
    public CategoryButton(int id, int x, int y, int widthIn, int heightIn, String text) {
        super(id, x, y, widthIn, heightIn, text);
    }

    /**
     * Indexes 0 to 2 hold the fill, inset fill and outline colors, 3 to 5 the normal, disabled and
     * hovered text colors, and 6 the divisor that halves the width for centring.
     */
    private static int[] constants;
    private static boolean isZero(int value) {return value == 0;}
    private static boolean isNonZero(int value) {return value != 0;}

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0x90151515;
        constants[1] = 0x65000000;
        constants[2] = 0xFF000000;
        constants[3] = 0xE0E0E0;
        constants[4] = 0xA0A0A0;
        constants[5] = 0xFFFFA0;
        constants[6] = 2;
    }

    static {
        initConstants();
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (isNonZero(this.visible ? 1 : 0)) {
            GlStateManager.disableBlend();
            RoundedUtils.drawRoundedRect(this.xPosition + this.width, this.yPosition + this.height, this.xPosition, this.yPosition, -7.0F, constants[0]);
            // The inset shape pulls every edge 1.5 pixels inward from the first fill, so a thin
            // band of the first color shows around it.
            RoundedUtils.drawRoundedRect((float) (this.xPosition + this.width) - 1.5f, (float) (this.yPosition + this.height) - 1.5f, (float) this.xPosition + 1.5f, (float) this.yPosition + 1.5f, -5.0F, constants[1]);
            RoundedUtils.drawRoundedOutline(this.xPosition + this.width, this.yPosition + this.height, this.xPosition, this.yPosition, -7.0F, 1.0f, constants[2]);
            this.mouseDragged(mc, mouseX, mouseY);
            int color = constants[3];
            // Disabled takes precedence over hovered, so a disabled button keeps the disabled
            // color even under the mouse.
            if (isZero(this.enabled ? 1 : 0)) {
                color = constants[4];
            } else if (isNonZero(this.hovered ? 1 : 0)) {
                color = constants[5];
            }
            // The text top is placed at y + (height - 5) / 2, so with height 20 it sits 7.5 pixels
            // below the button's top edge.
            FontUtil.normal.drawCenteredString(this.displayString, this.xPosition + this.width / constants[6], (float) this.yPosition + ((float) this.height - 5.0f) / 2.0f, color);
        }
    }
}
