// Stand-in for the game host (not rebuilt): the font renderer; text that reaches it is printed as `text "..." at X,Y`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int FONT_HEIGHT = 9;

    public int drawString(String text, int x, int y, int color) {
        return this.drawString(text, (float) x, (float) y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return this.drawString(text, x, y, color, true);
    }

    /**
     * Prints the text instead of drawing it; the real renderer draws glyphs from its font texture.
     */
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

    /** The text cut into lines no wider than the width, at spaces where it can. */
    public List<String> listFormattedStringToWidth(String str, int wrapWidth) {
        List<String> lines = new ArrayList<>();
        int maxChars = Math.max(1, wrapWidth / 6);
        String rest = str;
        while (rest.length() > maxChars) {
            int cut = rest.lastIndexOf(' ', maxChars);
            cut = cut > 0 ? cut : maxChars;
            lines.add(rest.substring(0, cut));
            rest = rest.substring(cut).trim();
        }
        lines.add(rest);
        return lines;
    }
}
