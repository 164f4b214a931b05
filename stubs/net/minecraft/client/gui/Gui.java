// Stand-in for the game host (not rebuilt): the drawing helpers of every screen; rectangles and textures draw nothing, text goes to the font renderer.
package net.minecraft.client.gui;

public class Gui {
    protected float zLevel;

    /**
     * Draws nothing, where the real drawRect fills the rectangle in the colour.
     */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
    }

    public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
    }

    protected void drawHorizontalLine(int startX, int endX, int y, int color) {
    }

    protected void drawVerticalLine(int x, int startY, int endY, int color) {
    }

    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
    }

    public void drawCenteredString(FontRenderer fontRendererIn, String text, int x, int y, int color) {
        fontRendererIn.drawStringWithShadow(text, (float) (x - fontRendererIn.getStringWidth(text) / 2), (float) y, color);
    }

    public void drawString(FontRenderer fontRendererIn, String text, int x, int y, int color) {
        fontRendererIn.drawStringWithShadow(text, (float) x, (float) y, color);
    }
}
