/*
 * Shows a menu screen that applies a post-processing shader, draws two translucent rounded panels
 * sized from the scaled window, and offers one category button that opens ClickGUI. A static block
 * first fills an int table of layout values, indices and cipher settings, then decrypts the shader
 * path and button label into textStrings. initGui loads the shader and adds the button, drawScreen
 * and mouseClicked pass to every ModButton, and onGuiClosed removes the shader.
 */
package base.gui.clickgui.tab;

import base.gui.ClientPage;
import base.gui.clickgui.CategoryButton;
import base.gui.clickgui.ClickGUI;
import base.gui.clickgui.HudButton;
import base.gui.clickgui.ModButton;
import base.gui.clickgui.ModCard;
import base.gui.hud.mod.HudMod;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class MovementTab extends GuiScreen {
	ArrayList<ModButton> modButtons = new ArrayList<ModButton>();
	ArrayList<ModCard> modCard = new ArrayList<ModCard>();
	public ClientPage clientPage;
	public HudButton hudButton;
	public HudMod mod;
	private static int[] constants;

	private static String[] textStrings;

	static {
		// initConstants must run first, because initStrings sizes its array and picks its indices
		// from constants.
		initConstants();
		initStrings();
	}

	private static boolean intsEqual(int n, int n2) {
		return n == n2;
	}

	private static void initStrings() {
		textStrings = new String[constants[10]];
		// The entry at index constants[2] is the shader resource path used by initGui, and the
		// entry at constants[7] is the category button's label.
		textStrings[constants[2]] = decryptDes("u81HSdRnOKgxxyT8rMJpRzN54mfxOMfx", "plzDr");
		textStrings[constants[7]] = decryptBlowfish("MCZ1J04DF2c=", "gkWRU");
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static String decryptBlowfish(final String s, final String s2) {
		try {
			// The key bytes are the digest of the second argument, so the same passphrase always
			// gives the same key.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(new String(new byte[] { 77, 68, 53 }))
					.digest(s2.getBytes(StandardCharsets.UTF_8)), new String(new byte[] { 66, 108, 111, 119, 102, 105, 115, 104 }));
			final Cipher instance = Cipher.getInstance(new String(new byte[] { 66, 108, 111, 119, 102, 105, 115, 104 }));
			// constants[10] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(constants[10], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as bad Base64 or bad padding, is printed and becomes a null result
			// that initGui then passes on unchanged.
			e.printStackTrace();
			return null;
		}
	}

	// layout values, colour alphas, button ids and the DES key length
	private static void initConstants() {
		constants = new int[12];
		constants[0] = 200;
		constants[1] = 100;
		constants[2] = (0x1A ^ 0x77) & ~(0x72 ^ 0xD);
		constants[3] = 150;
		constants[4] = 185;
		constants[5] = 60;
		constants[6] = 50;
		constants[7] = " ".length();
		constants[8] = 70;
		constants[9] = 20;
		constants[10] = "  ".length();
		constants[11] = 8;
	}

	public MovementTab() {
	}

	@Override
	public void onGuiClosed() {
		// Clears the shader that initGui loaded so it does not stay active after this screen
		// closes.
		this.mc.entityRenderer.loadEntityShader(null);
		super.onGuiClosed();
	}

	@Override
	public void initGui() {
		this.mc.entityRenderer.loadShader(new ResourceLocation(textStrings[constants[2]]));
		// The button's id is constants[7], which is 1, and actionPerformed checks that id to open
		// ClickGUI.
		buttonList.add(new CategoryButton(constants[7], constants[0], constants[8], constants[6], constants[9],
				textStrings[constants[7]]));

		super.initGui();
	}

	private static String decryptDes(final String s, final String s2) {
		try {
			// The digest is cut to its first constants[11] bytes, eight, before it becomes the
			// key.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String(new byte[] { 77, 68, 53 }))
					.digest(s2.getBytes(StandardCharsets.UTF_8)), constants[11]), new String(new byte[] { 68, 69, 83 }));
			final Cipher instance = Cipher.getInstance(new String(new byte[] { 68, 69, 83 }));
			instance.init(constants[10], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		final ScaledResolution scaledResolution = new ScaledResolution(this.mc);

		// The last position arguments are the scaled width less 200 and the height less 100, e.g.
		// 760 and 440 on a 960 by 540 window, with alpha 150.
		RoundedUtils.drawSmoothRoundedRect(200, 100, scaledResolution.getScaledWidth() - constants[0],
				scaledResolution.getScaledHeight() - constants[1], 5.0f,
				new Color(constants[2], constants[2], constants[2], constants[3]).getRGB());
		// The inner panel takes 185 and 60 off the scaled size, has a larger 20 radius and a
		// fainter alpha of 50.
		RoundedUtils.drawSmoothRoundedRect(185, 60, scaledResolution.getScaledWidth() - constants[4],
				scaledResolution.getScaledHeight() - constants[5], 20.0f,
				new Color(constants[2], constants[2], constants[2], constants[6]).getRGB());
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0f, 0.0f, 0.0f);
		GlStateManager.scale(2.0f, 2.0f, 1.0f);
		GlStateManager.translate(-14.0f, 0.0f, 0.0f);
		GlStateManager.popMatrix();

		final Iterator<ModButton> iterator = this.modButtons.iterator();
		// Loops while hasNext is true.
		while (!isZero(iterator.hasNext() ? 1 : 0)) {
			iterator.next().draw();
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
		// Vanilla buttons receive the click first, then every ModButton gets the same coordinates
		// and button.
		super.mouseClicked(mouseX, mouseY, mouseButton);
		final Iterator<ModButton> iterator = this.modButtons.iterator();
		while (!isZero(iterator.hasNext() ? 1 : 0)) {
			iterator.next().onClick(mouseX, mouseY, mouseButton);
		}
	}

	@Override
	protected void actionPerformed(final GuiButton guiButton) throws IOException {
		if (intsEqual(guiButton.id, constants[7])) {
			this.mc.displayGuiScreen(new ClickGUI());
		}
		super.actionPerformed(guiButton);
	}
}
