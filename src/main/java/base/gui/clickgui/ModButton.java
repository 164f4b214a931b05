/*
 * Draws and toggles one HUD module: a translucent halo, an on/off switch whose colour and knob
 * side follow mod.isEnabled(), the module name above the button, and a label from a static string
 * table. A click inside the bounds flips the module's enabled flag. It then prints the name, the
 * new flag and the colour from getColor. initInts must run before initStrings, because the string
 * setup takes its array size, slot indices, cipher mode and key length from the number table.
 */
package base.gui.clickgui;

import base.gui.hud.mod.HudMod;
import base.util.font.FontUtil;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class ModButton {
	// 按钮的位置和大小
	public int xPosition, x, y, w, h;
	// 数值常量表
	private static int[] ints;
	// 解密后的字符串常量
	private static String[] strings;
	static {
		ModButton.initInts();
		ModButton.initStrings();
	}

	// 按钮对应的模块
	public HudMod mod;

	private static void initInts() {
		ints = new int[19];

		ints[0] = 15;

		ints[1] = 30;

		ints[2] = 10;

		ints[3] = 0;

		ints[4] = 150;

		ints[5] = 40;

		ints[6] = "  ".length();

		ints[7] = 20;

		ints[8] = 6;

		ints[9] = 66;

		ints[10] = 245;

		ints[11] = 102;

		ints[12] = 255;

		ints[13] = -" ".length();

		ints[14] = 65;

		ints[15] = 11;

		ints[16] = " ".length();

		ints[17] = "   ".length();

		ints[18] = 8;
	}

	/**
	 * Hashes the key and keeps the first 8 bytes of the digest as the DES key. It opens the cipher
	 * with mode ints[6] = 2 (Cipher.DECRYPT_MODE) and decrypts the Base64-decoded data as UTF-8.
	 * On any exception it prints the stack trace and returns null, leaving that slot null.
	 */
	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							ModButton.ints[18]),
					"DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ModButton.ints[6], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns opaque green when the module is enabled and opaque red otherwise; onClick calls it
	 * after toggling, so it reports the new state.
	 */
	public int getColor() {

		if (isNonZero(mod.isEnabled() ? 1 : 0)) {
			return new Color(ModButton.ints[3], ModButton.ints[12],
					ModButton.ints[3], ModButton.ints[12]).getRGB();
			// 绿色
		} else {

			return new Color(ModButton.ints[12], ModButton.ints[3],
					ModButton.ints[3], ModButton.ints[12]).getRGB();
			// 红色
		}

	}

	private static void initStrings() {
		strings = new String[ModButton.ints[17]];

		// Slot 0 is the label drawn in draw; slots 1 and 2 are the pieces onClick places between
		// the name, the flag and the colour.
		strings[ModButton.ints[3]] = ModButton.decryptDes("", "");

		strings[ModButton.ints[16]] = ModButton.decodeXor("", "");

		strings[ModButton.ints[6]] = ModButton.decryptDefault("", "");
	}

	public int yPosition;

	public static Minecraft mc;

	/**
	 * The halo is uneven: 15 pixels left, 30 above, 30 right and 10 below, in black at alpha 150.
	 */
	public void draw() {
		// 先绘制按钮外圈的半透明背景
		RoundedUtils.drawSmoothRoundedRect(x - ModButton.ints[0], y - ModButton.ints[1],
				x + w + ModButton.ints[1],
				y + h + ModButton.ints[2], 5.0F, new Color(ModButton.ints[3], ModButton.ints[3], ModButton.ints[3],
						ModButton.ints[4]).getRGB());

		if (isNonZero(mod.isEnabled() ? 1 : 0)) {
			GlStateManager.pushMatrix();
			// The push/pop pair confines this shift to the switch, so the name and label drawn
			// afterwards stay in place.
			GlStateManager.translate(37.0F, -60.0F, 0.0F);

			// When enabled, a green track runs from x+w-40 to x+w-20 and a white knob fills its
			// right half (x+w-30 to x+w-20). With x=100 and w=80 that is a track at 140..160 and a
			// knob at 150..160. Vertically both span w+y-2 to w+y+6.
			RoundedUtils.drawRoundedRect(x + w - ModButton.ints[5], w + y - ModButton.ints[6],
					x + w - ModButton.ints[7], w + y + ModButton.ints[8], 5.0F,

					new Color(ModButton.ints[9],
							ModButton.ints[10],
							ModButton.ints[11]).getRGB());
			RoundedUtils.drawRoundedRect(x + w - ModButton.ints[1], w + y - ModButton.ints[6],
					x + w - ModButton.ints[7], w + y + ModButton.ints[8], 5.0F,
					new Color(ModButton.ints[12], ModButton.ints[12], ModButton.ints[12],
							ModButton.ints[12]).getRGB());
			GlStateManager.popMatrix();
		} else {
			GlStateManager.pushMatrix();
			GlStateManager.translate(37.0F, -60.0F, 0.0F);
			// When disabled, a red track covers the same span and the knob sits on the left half,
			// at 140..150 in the same example.
			RoundedUtils.drawRoundedRect(x + w - ModButton.ints[5], w + y - ModButton.ints[6],
					x + w - ModButton.ints[7], w + y + ModButton.ints[8], 5.0F, new Color(ModButton.ints[10],
							ModButton.ints[9], ModButton.ints[9]).getRGB());
			RoundedUtils.drawRoundedRect(x + w - ModButton.ints[5], w + y - ModButton.ints[6],
					x + w - ModButton.ints[1], w + y + ModButton.ints[8], 5.0F, new Color(ModButton.ints[12],
							ModButton.ints[12], ModButton.ints[12], ModButton.ints[12]).getRGB());
			GlStateManager.popMatrix();
		}
		FontUtil.normal.drawString(mod.name, x, y - ModButton.ints[7], ModButton.ints[13]);
		FontUtil.normal.drawString(ModButton.strings[ModButton.ints[3]],
				x + w - ModButton.ints[14],
				y + h - ModButton.ints[15], ModButton.ints[13]);
	}

	public int outlineColor;
	public ModButton(int x, int y, int w, int h, HudMod mod) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.mod = mod;

	}

	/**
	 * The hit area extends ints[0] = 15 pixels past the right edge, so for x=100 and w=80 any
	 * mouseX from 100 to 195 counts; every edge is inclusive.
	 */
	public void onClick(int mouseX, int mouseY, int button) {
		// 判断鼠标是否点击了按钮
		if (isAtLeast(mouseX, x) && isAtMost(mouseX,
				x + w + ModButton.ints[0])
				&& isAtLeast(mouseY, y)
				&& isAtMost(mouseY, y + h)) {
			// 切换模块的启用状态
			if (isNonZero(mod.isEnabled() ? 1 : 0)) {

				// ints[3] is 0, so this branch disables the module; the else branch passes
				// ints[16] = 1, which enables it.
				mod.setEnabled(ModButton.ints[3] != 0);
			} else {

				mod.setEnabled(ModButton.ints[16] != 0);
			}

			System.out.println(
					new StringBuilder(String.valueOf(mod.name)).append(ModButton.strings[ModButton.ints[16]])
							.append(mod.enabled)
							.append(ModButton.strings[ModButton.ints[6]])
							.append(getColor())
							.toString());

		}

	}

	private void drawVerticalLine(int x, int y0, int y1, int color) {

	}

	private static boolean isAtLeast(int value, int bound) {
		return value >= bound;
	}
	private static boolean isAtMost(int value, int bound) {
		return value <= bound;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}
	private void drawHorizontalLine(int x0, int x1, int y, int color) {

	}

	private void drawBackGround(int x, int y, int w, int h, ResourceLocation img) {

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	private static String decryptDefault(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(ModButton.ints[6], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes data to UTF-8, then XORs each character with the key's characters in turn,
	 * wrapping round. With a two-character key, data characters 0, 1 and 2 use key characters 0, 1
	 * and 0.
	 */
	private static String decodeXor(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ModButton.ints[3];
		char[] chars = data.toCharArray();
		int length = chars.length;

		for (int i = ModButton.ints[3]; isLessThan(i, length); ++i) {
			char c = chars[i];

			result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
		}

		return String.valueOf(result);
	}

	private static boolean isLessThan(int value, int bound) {
		return value < bound;
	}
}
