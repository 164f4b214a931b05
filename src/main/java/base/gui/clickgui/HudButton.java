/*
 * Draws a rounded button with a translucent dark halo, a filled body and a label from a static
 * string table, and prints a second table entry when a click lands inside its bounds. The static
 * initializer fills the number table first. The string setup reads its array size, slot indices,
 * cipher mode and key length from that table. draw and onClick both read the bounds x, y, w and h
 * that the constructor sets.
 */
package base.gui.clickgui;

import base.util.font.FontUtil;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.ResourceLocation;

public class HudButton {
	// 按钮的位置和大小
	public int x, y, w, h;
	// 数值常量表
	private static int[] ints;
	// 解密后的字符串常量
	private static String[] strings;
	static {
		// Must run first: initStrings and both decrypt methods index ints, which is null until
		// initInts has run.
		HudButton.initInts();
		HudButton.initStrings();
	}

	// 按钮的坐标
	public int xPosition;
	public int yPosition;
	private static void initStrings() {
		strings = new String[ints[8]];

		strings[ints[1]] =
				HudButton.decryptBlowfish("", "");

		strings[ints[7]] =
				HudButton.decryptDes("", "");
	}

	public int outlineColor;

	private static void initInts() {
		ints = new int[10];

		ints[0] = 30;

		ints[1] = 0;

		ints[2] = 150;

		ints[3] = -" ".length();

		ints[4] = 60;

		ints[5] = 11;

		ints[6] = 255;

		ints[7] = "#".length();

		ints[8] = "  ".length();

		ints[9] = 8;
	}

	/**
	 * Hashes the key and keeps the first ints[9] = 8 bytes of the digest as the DES key. It opens
	 * the cipher with mode ints[8] = 2 (Cipher.DECRYPT_MODE) and decrypts the Base64-decoded data
	 * to UTF-8 text. On any exception it prints the stack trace and returns null, which is then
	 * stored in the string table.
	 */
	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key
					.getBytes(StandardCharsets.UTF_8)), HudButton.ints[9]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(HudButton.ints[8], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same steps as decryptDes, but the whole digest becomes the Blowfish key.
	 */
	private static String decryptBlowfish(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key
					.getBytes(StandardCharsets.UTF_8)), "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(HudButton.ints[8], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String name;

	/**
	 * The halo reaches 30 pixels past every side: for x=100, y=50, w=80, h=20 it spans (70,20) to
	 * (210,100), in black at alpha 150. The body's colour is -1, which as an ARGB int is opaque
	 * white. The label is anchored from the lower-right corner, here at (120,59).
	 */
	public void draw() {
		// 先绘制按钮外圈的半透明背景
		RoundedUtils.drawSmoothRoundedRect(x - HudButton.ints[0], y - HudButton.ints[0],
				x + w + HudButton.ints[0],
				y + h + HudButton.ints[0], 5.0F, new Color(HudButton.ints[1],
						HudButton.ints[1], HudButton.ints[1], HudButton.ints[2]).getRGB());

		// 绘制按钮的背景Rect
		RoundedUtils.drawRoundedRect(
				x, y, x + w, y + h,

				25.0F, HudButton.ints[3]);

		// 绘制按钮的文字
		FontUtil.normal.drawString(HudButton.strings[HudButton.ints[1]], x + w - HudButton.ints[4],
				y + h - HudButton.ints[5],
				new Color(HudButton.ints[6], HudButton.ints[6], HudButton.ints[6]).getRGB());
	}

	public HudButton(int x, int y, int w, int h, String name) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.name = name;

	}

	/**
	 * All four edges are inclusive, so a click exactly on x + w or y + h still counts; button is
	 * not checked.
	 */
	public void onClick(int mouseX, int mouseY, int button) {
		// 判断鼠标是否点击了按钮
		if (isAtLeast(mouseX, x) && isAtMost(mouseX, x + w)
				&& isAtLeast(mouseY, y)
				&& isAtMost(mouseY, y + h)

		) {
			// 处理点击事件
			System.out.println(HudButton.strings[HudButton.ints[7]]);

		}

	}

	private void drawVerticalLine(int x, int y0, int y1, int color) {

	}

	private static boolean isAtLeast(int value,
												int bound) {
		return value >= bound;
	}
	private static boolean isAtMost(int value, int bound) {
		return value <= bound;
	}

	private void drawHorizontalLine(int x0, int x1, int y, int color) {

	}

	/**
	 * Replaces the bounds that draw and onClick read; img is not read.
	 */
	private void drawBackGround(int x, int y, int w, int h, ResourceLocation img) {

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

}
