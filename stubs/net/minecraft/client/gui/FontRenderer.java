// Stand-in for the game host (not rebuilt): the font renderer; text that reaches it is printed as `text "..." at X,Y`.
package net.minecraft.client.gui;

public class FontRenderer {
    public int FONT_HEIGHT = 9;

    public int drawString(String text, int x, int y, int color) {
        return this.drawString(text, (float) x, (float) y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return this.drawString(text, x, y, color, true);
    }

    public int drawString(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        System.out.println("text \"" + text + "\" at " + Math.round(x) + "," + Math.round(y));
        return (int) x + this.getStringWidth(text);
    }

    /** Six pixels a character, as wide as the host's common letters. */
    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
