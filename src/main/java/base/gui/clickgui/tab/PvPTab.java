/*
 * Shows a PvP options screen that draws two translucent rounded panels, a category button leading
 * back to the main ClickGUI, and mod buttons for three HUD modules. A static initializer first
 * fills an integer table and then decrypts a two-entry string table, which supplies a shader
 * resource path and the category button's label. initGui loads that shader and builds the buttons.
 * drawScreen and mouseClicked then pass drawing and clicks to every ModButton in list order.
 * onGuiClosed resets the entity shader.
 */
package base.gui.clickgui.tab;

import base.Client;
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

public class PvPTab extends GuiScreen {


    /**
     * Rebuilt on each initGui call; read by drawScreen and mouseClicked.
     */
    ArrayList<ModButton> modButtons = new ArrayList<>();

    public HudButton hudButton;
    public ClientPage clientPage;
    public HudMod mod;
    ArrayList<ModCard> modCard = new ArrayList<>();

    /**
     * Supplies every coordinate, colour channel, array index, cipher mode and key length used
     * below, so it must be filled before anything else reads it.
     */
    private static int[] intConstants;
    private static String[] decodedStrings;

    static {
        // Order matters: the string table's size, its indices and the cipher settings all come
        // from intConstants, which would still be null if the two calls were swapped.
        initIntConstants();
        initDecodedStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[18];
        intConstants[0] = 42 + 128 - 153 + 183;
        intConstants[1] = 0x78 ^ 0x1c;
        intConstants[2] = (129 + 144 - 63 + 17 ^ 71 + 145 - 39 + 10) & (201 + 6 - 124 + 166 ^ 138 + 97 - 208 + 134 ^ ~((70 ^ 77) & 70));
        intConstants[3] = 5 + 148 - 28 + 25;
        intConstants[4] = (0x66 ^ 0x61) + (0x11 ^ 0x1a) - -(0xa3 ^ 0xc2) + (0x7b ^ 0x3d);
        intConstants[5] = 0x8e ^ 0xb2;
        intConstants[6] = 0xf2 ^ 0xc0;
        intConstants[7] = " ".length();
        intConstants[8] = 0x6f ^ 0x29;
        intConstants[9] = 0xb1 ^ 0x80 ^ (0x1f ^ 0x3a);
        intConstants[10] = 50 + 166 - 154 + 108 + (73 + 61 - 17 + 10) - (108 + 9 - 45 + 109) + (0x50 ^ 0x22);
        intConstants[11] = (0x9e ^ 0xa1) + (0xd3 ^ 0xc0) - -(0xa1 ^ 0xb0) + (0x25 ^ 0xb);
        intConstants[12] = 0x7b ^ 0x3a;
        intConstants[13] = " ".length() ^ (0x61 ^ 0x65);
        intConstants[14] = -(~0x120 & 0x37b9) & (~0 & 0x37fb);
        intConstants[15] = -(~0x17fc & 0x5fff) & (~0x101c & 0x59fe);
        intConstants[16] = 42 ^ 40;
        intConstants[17] = 18 ^ 26;
    }

    // Decrypts the string table used by this screen
    private static void initDecodedStrings() {
        // Only two slots are written; any other slot stays null.
        decodedStrings = new String[intConstants[16]];
        decodedStrings[intConstants[2]] = decryptDes("rLBZERadm2gEZOGwl1IgFdstPjYsl5K+","tdKKP");
        decodedStrings[intConstants[7]] = decryptBlowfish("75bd4NLH2Hg=","amUUL");
    }

    /**
     * Used by actionPerformed to compare a button id with the category button's id.
     */
    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    /**
     * Lets the loops below continue while hasNext() is true, mapping true to 1 and false to 0.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    public PvPTab() {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ScaledResolution sr = new ScaledResolution(this.mc);
        // The two panels share RGB channels from intConstants[2] and differ only in alpha, inset
        // and corner radius; their size follows the scaled window minus fixed offsets.
        RoundedUtils.drawSmoothRoundedRect(200, 100, sr.getScaledWidth() - intConstants[0], sr.getScaledHeight() - intConstants[1], 5.0F, (new Color(intConstants[2], intConstants[2], intConstants[2], intConstants[3])).getRGB());
        RoundedUtils.drawSmoothRoundedRect(185, 60, sr.getScaledWidth() - intConstants[4], sr.getScaledHeight() - intConstants[5], 20.0F, (new Color(intConstants[2], intConstants[2], intConstants[2], intConstants[6])).getRGB());
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        GlStateManager.scale(2.0F, 2.0F, 1.0F);
        GlStateManager.translate(-14.0F, 0.0F, 0.0F);
        GlStateManager.popMatrix();
        // Mod buttons are drawn before super.drawScreen, so the vanilla buttonList is drawn on top
        // of them.
        Iterator iterator = this.modButtons.iterator();
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            ModButton modButton = (ModButton) iterator.next();
            modButton.draw();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The key is the MD5 digest of the passphrase, cut down with Arrays.copyOf to
            // intConstants[17] bytes for DES; the Base64 ciphertext is decoded before doFinal.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[16], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or padding, is printed and yields null, so that
            // table slot holds null.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // Unlike decryptDes, the whole MD5 digest is used as the Blowfish key without
            // truncation.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[16], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initGui() {
        // Loads the post-processing shader named by the first decrypted string when the screen
        // opens.
        this.mc.entityRenderer.loadShader(new ResourceLocation(decodedStrings[intConstants[2]]));
        // The id intConstants[7] is the value actionPerformed checks before switching to ClickGUI.
        this.buttonList.add(new CategoryButton(intConstants[7], intConstants[0], intConstants[8], intConstants[6], intConstants[9], decodedStrings[intConstants[7]]));
        super.initGui();
        // Clearing first keeps repeated initGui calls, for example after a resize, from stacking
        // duplicate mod buttons.
        this.modButtons.clear();
        // The three buttons share width and height, with height being font height plus a margin,
        // and differ only in x and in the HUD module they control.
        this.modButtons.add(new ModButton(intConstants[10], intConstants[11], intConstants[12], mc.fontRendererObj.FONT_HEIGHT + intConstants[13], Client.INSTANCE.hudManager.keystrokes));
        this.modButtons.add(new ModButton(intConstants[14], intConstants[11], intConstants[12], mc.fontRendererObj.FONT_HEIGHT + intConstants[13], Client.INSTANCE.hudManager.targetHud));
        this.modButtons.add(new ModButton(intConstants[15], intConstants[11], intConstants[12], mc.fontRendererObj.FONT_HEIGHT + intConstants[13], Client.INSTANCE.hudManager.potCounter));
    }

    @Override
    public void onGuiClosed() {
        // Passing null to loadEntityShader pairs with the shader loaded in initGui.
        this.mc.entityRenderer.loadEntityShader(null);
        super.onGuiClosed();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Vanilla buttons get the click first, which can call actionPerformed, and then every
        // ModButton receives the same coordinates and mouse button.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        Iterator iterator = this.modButtons.iterator();
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            ModButton modButton = (ModButton) iterator.next();
            modButton.onClick(mouseX, mouseY, mouseButton);
        }
    }



    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (intsEqual(button.id, intConstants[7])) {
            // Opening ClickGUI replaces this screen, which triggers onGuiClosed.
            mc.displayGuiScreen(new ClickGUI());
        }
        super.actionPerformed(button);
    }
}
