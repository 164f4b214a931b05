/*
 * Holds one card's position, size and HUD mod, and draws a rounded rectangle with the mod's name;
 * the colour and padding come from a static array that is filled once when the class loads.
 */
package base.gui.clickgui;

import base.gui.hud.mod.HudMod;
import base.util.ui.RoundedUtils;

import net.minecraft.client.Minecraft;

public class ModCard {
	public int xPosition, x;
	public int y;
	public int yPosition;
	public int h;
	public int w;
	public int outlineColor;
	public HudMod mod;
	public static Minecraft mc;
	private static int[] drawValues;
	
	static {
		initOffsets();
	}

	private void draw() {
		// The rectangle uses fixed coordinates, so only the name text follows x and y, inset by
		// drawValues[1].
		RoundedUtils.drawRoundedRect(200, 200, 400, 400, 5, drawValues[0]);

		Minecraft.getMinecraft().fontRendererObj.drawString(mod.name, x + drawValues[1], y + drawValues[1], drawValues[0]);
	}
	
    // [0] is the colour (white), [1] the text padding
    private static void initOffsets() {
        drawValues = new int[2];
        drawValues[0] = -1;
        drawValues[1] = 2;
    }

	public ModCard(int x, int y, int width, int height, HudMod hudMod) {
		this.x = x;
		this.y = y;
		this.w = width;
		this.h = height;
		this.mod = hudMod;
	}

}
