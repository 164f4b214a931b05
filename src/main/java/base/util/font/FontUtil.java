package base.util.font;

import net.minecraft.client.Minecraft;

public class FontUtil {

    public static Font normal;

    /** Makes the fonts once the game's font renderer exists. */
    public static void bootstrap() {
        // Must run after the game's font renderer exists; until then normal is null.
        normal = new Font();
    }

    /** Draws through the game's font renderer. */
    public static class Font {

        public void drawString(String text, float x, float y, int color) {
            Minecraft.getMinecraft().fontRendererObj.drawStringWithShadow(text, x, y, color);
        }

        public void drawCenteredString(String text, float x, float y, int color) {
            // Shifted left by half the text width, so x marks the middle of the text.
            this.drawString(text, x - Minecraft.getMinecraft().fontRendererObj.getStringWidth(text) / 2.0F, y, color);
        }
    }
}
