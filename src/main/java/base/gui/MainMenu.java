/*
 * Builds and runs a custom title screen. Loading the class runs a static initializer that fills an
 * int table `slot`, then fills the `strings` table through the decoding helpers. `initGui` passes
 * two of those strings to `Client.INSTANCE.getRP().update` and adds buttons whose labels and
 * textures come from the same table. `drawScreen` paints a mouse-shifted background and two
 * rounded panels before the buttons, and `actionPerformed` maps each button id to a screen change
 * or shutdown.
 */
package base.gui;

import base.Client;
import base.util.ui.ImageButton;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

public class MainMenu extends GuiScreen {

	@Override
	protected void actionPerformed(GuiButton button) throws IOException
	{

		// The id checks are independent `if`s, so one id triggers at most its own action and then
		// always reaches `super`; both buttons added with id 4 shut the game down.
		if(button.id == 1)
				mc.displayGuiScreen(new GuiSelectWorld(this));

		if(button.id == 2)
			mc.displayGuiScreen(new GuiMultiplayer(this));
		if(button.id == 3) mc.displayGuiScreen(new GuiOptions(this,mc.gameSettings));

		if(button.id == 4) mc.shutdown();
		if (button.id == 5)
            mc.displayGuiScreen(new ClientPage());
		super.actionPerformed(button);
	}
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		// The draw is 20 pixels larger than the screen so the shifted image still covers it: with
		// `Mouse.getX()` 900 and `Mouse.getY()` 450, it is drawn at x -11 and y -5.
		mc.getTextureManager().bindTexture(new ResourceLocation(strings[slot[0]]));
		// Background follows the mouse slightly for a parallax effect
		Gui.drawModalRectWithCustomSizedTexture(-21 + Mouse.getX() / 90,Mouse.getY() * -1 / 90,0f,0f,width + 20,height + 20,width + 21,height + 20);
		GlStateManager.pushMatrix();
		// The panels below use fixed coordinates, and this shift moves them up by height/2.8; for
		// example, a height of 540 moves them up about 192.9 pixels.
		GlStateManager.translate(width/300f , -(height/2.8f), 0);
		
		// The translucent shadow must be drawn first so the white panel, offset a few pixels up
		// and left, covers most of it.
		RoundedUtils.drawRoundedRect(325, 427, 641, 519, 15f, new Color(0,0,0,50).getRGB());
		RoundedUtils.drawRoundedRect(320, 420, 637, 515, 15f, new Color(255,255,255,255).getRGB());
		// Popping here keeps the translation off the buttons that `super` draws.
		GlStateManager.popMatrix();
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	@Override
	public void initGui(){
		Client.INSTANCE.getRP().update(strings[slot[8]], strings[slot[9]]);
		// This plain button sits 1000 pixels below the vertical centre and uses `strings[3]` as
		// its label.
		this.buttonList.add(new GuiButton(4, 715, this.height / 2 + 1000, strings[slot[13]]));
		// These three 75-pixel image buttons share one row 33 pixels above centre, at x offsets
		// -135, -35 and +63.
		this.buttonList.add(new ImageButton(1,(this.width / 2 ) - 135, this.height / 2- 33, 75,  new ResourceLocation(strings[slot[10]])));
		this.buttonList.add(new ImageButton(2,(this.width / 2) - 35, this.height / 2- 33, 75,  new ResourceLocation(strings[slot[18]])));
		this.buttonList.add(new ImageButton(4,(this.width / 2) + 63, this.height / 2- 33, 75,  new ResourceLocation(strings[slot[20]])));
		// These two 40-pixel buttons are pinned near the top edge at fixed x positions, not scaled
		// with the width.
		this.buttonList.add(new ImageButton(3, 915, 5, 40,  new ResourceLocation(strings[slot[23]])));
		this.buttonList.add(new ImageButton(5, 870, 5, 40,  new ResourceLocation(strings[slot[25]])));
		super.initGui();
	}
	/**
	 * Base64-decodes `text` as UTF-8, then XORs each char with the key, cycling from key index
	 * `slot[0]` (0); for example, the fifth char uses key char 4 % key length.
	 */
	private static String xorDecrypt(String text, final String key){
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int index = slot[0];
		for (final char ch : text.toCharArray()) {
			result.append((char)(ch ^ keyChars[index % keyChars.length]));
			++index;
		}
		return String.valueOf(result);
	}

	// Constant table shared by the string decoders and the string table
	private static int[] slot;
	/**
	 * Its nine entries are sized by `slot[26]` and indexed only through `slot` values.
	 */
	private static String[] strings;
	static {
		// `initConstants` must run first, because `initStrings` and `xorDecrypt` index through
		// `slot`.
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		// Indexes 0 to 8 are each filled exactly once.
		strings = new String[slot[26]];
		strings[slot[0]] = xorDecrypt("", "");
		strings[slot[8]] = decryptDes("","");
		strings[slot[9]] = decryptWithDigestKey("","");
		strings[slot[13]] = decryptDes("","");
		strings[slot[10]] = decryptDes("","");
		strings[slot[18]] = decryptDes("","");
		strings[slot[20]] = decryptWithDigestKey("", "");
		strings[slot[23]] = decryptWithDigestKey("", "");
		strings[slot[25]] = decryptDes("","");
	}

	private static void initConstants() {
		slot = new int[27];
		slot[0] = 0;
		slot[1] = -21;
		slot[2] = 90;
		slot[3] = -1;
		slot[4] = 20;
		slot[5] = 21;
		slot[6] = 50;
		slot[7] = 255;
		slot[8] = 1;
		slot[9] = 2;
		slot[10] = 4;
		slot[11] = 715;
		slot[12] = 1000;
		slot[13] = 3;
		slot[14] = 135;
		slot[15] = 33;
		slot[16] = 75;
		slot[17] = 35;
		slot[18] = 5;
		slot[19] = 63;
		slot[20] = 6;
		slot[21] = 915;
		slot[22] = 40;
		slot[23] = 7;
		slot[24] = 870;
		slot[25] = 8;
		slot[26] = 9;
	}

	private static String decryptWithDigestKey(final String inputData, final String key0) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key0.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// `slot[9]` is 2, which equals `Cipher.DECRYPT_MODE`.
			cipher.init(slot[9], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			// Any failure is printed and yields null, which ends up stored in the string table.
			exception.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(final String inputData, final String key0) {
		try {
			// The digest is cut or zero-padded to `slot[25]` (8) bytes, the key length DES takes.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(key0.getBytes(StandardCharsets.UTF_8)), slot[25]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(slot[9], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	
}
