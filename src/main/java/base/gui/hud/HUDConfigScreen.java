/*
 * Shows a screen where every HUD mod draws its placeholder over the default background, with a
 * shader loaded while the screen is open and image buttons that open other screens. Class loading
 * fills an integer table first and then a string table whose entries are decoded with help from
 * that integer table. initGui reads both tables for button ids, offsets, sizes and textures.
 * actionPerformed maps four literal ids to the screens they open.
 */
package base.gui.hud;

import base.Client;
import base.cosmetic.gui.CapeGui;
import base.gui.clickgui.ClickGUI;
import base.gui.hud.mod.HudMod;
import base.gui.hud.mod.impl.WDR;
import base.gui.hud.mod.impl.Waypoint;
import base.util.ui.ImageButton;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

public class HUDConfigScreen extends GuiScreen {
    /**
     * Filled once by initIntConstants and used as string table indices, the cipher mode, the DES
     * key length, and button ids, offsets and sizes.
     */
    private static int[] intConstants;
    /**
     * Resource paths decoded at class load; a slot holds null when its decoder caught an
     * exception.
     */
    private static String[] stringTable;

    static {
        // Must run first, because the decoders called by initStringTable index intConstants.
        initIntConstants();
        initStringTable();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();

        // Render all HUD mod elements
        for (HudMod hudMod : Client.INSTANCE.hudManager.hudMods) {
            hudMod.renderDummy(mouseX, mouseY);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Hashes the UTF-8 key with the digest, uses the whole digest as the key, Base64-decodes the
     * input and runs the cipher in mode intConstants[2]. Any exception, such as a failed lookup,
     * bad Base64 or bad padding, prints a stack trace and returns null.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = sha.digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Base64-decodes the input to text, then XORs each char with a key char, cycling through the
     * key by index modulo its length from offset intConstants[0]. For example, with a two-char
     * key, successive chars alternate between the two key chars.
     */
    private static String decodeXor(String encoded, String key) {
        StringBuilder decoded = new StringBuilder();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char encodedChar : encoded.toCharArray()) {
            decoded.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    private static void initIntConstants() {
        intConstants = new int[16];
        intConstants[0] = ((0xdb ^ 0x98) & ~(0xec ^ 0xaf));
        intConstants[1] = (~211 & 0x10FFF);
        intConstants[2] = (0 ^ 2);
        intConstants[3] = ((16 + 129 - 124 + 172) ^ (158 + 183 - 320 + 164));
        intConstants[4] = ((33 ^ 84) ^ (105 ^ 7));
        intConstants[5] = ((209 ^ 145) ^ (116 ^ 127));
        intConstants[6] = (0 ^ 1);
        intConstants[7] = (-(~0x1252 & 0x377e) & (~0x4200 & 0x7fef));
        intConstants[8] = ((125 + 51 - 40 + 8) ^ (13 + 87 - -27 + 35));
        intConstants[9] = ((3 ^ 103) ^ (207 ^ 131));
        intConstants[10] = ((208 ^ 146) ^ (78 ^ 104));
        intConstants[11] = (-(~0x970 & 0x6df3) & (~0x44 & 0x7fff));
        intConstants[12] = ((123 ^ 112) ^ (152 ^ 190));
        intConstants[13] = (0 ^ 3);
        intConstants[14] = (28 ^ 24);
        intConstants[15] = (166 ^ 174);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = sha.digest(keyBytes);
            // Truncates the digest, or pads it with zeros, to intConstants[15] bytes, the length
            // passed to the DES key spec.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[15]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        // The shader stays active until onGuiClosed clears it.
        mc.entityRenderer.loadShader(new ResourceLocation(stringTable[intConstants[0]]));
        // Offsets are taken from width and height divided by intConstants[2], so placement follows
        // the screen size each time initGui runs again.
        buttonList.add(new ImageButton(intConstants[1], width / intConstants[2] - intConstants[3],
                height / intConstants[2] - intConstants[4], intConstants[5],
                new ResourceLocation(stringTable[intConstants[6]])));
        buttonList.add(new ImageButton(intConstants[7], width / intConstants[2] - intConstants[8],
                height / intConstants[2] - intConstants[9], intConstants[10],
                new ResourceLocation(stringTable[intConstants[2]])));
        // Reuses intConstants[4] and [5] from the first button, so it shares that button's
        // vertical offset and size value.
        buttonList.add(new ImageButton(intConstants[11], width / intConstants[2] + intConstants[12],
                height / intConstants[2] - intConstants[4], intConstants[5],
                new ResourceLocation(stringTable[intConstants[13]])));
    }

    private static void initStringTable() {
        // Sized by intConstants[14] and filled at the same four indices that initGui reads.
        stringTable = new String[intConstants[14]];
        stringTable[intConstants[0]] = decodeXor("", "");
        stringTable[intConstants[6]] = decryptAes("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[13]] = decryptAes("", "");
    }

    @Override
    public void onGuiClosed() {
        // Clears the shader loaded in initGui before the base class closes the screen.
        mc.entityRenderer.loadEntityShader(null);
        super.onGuiClosed();
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        super.actionPerformed(button);
        // The four switches are independent and each compares the id with one literal, so a button
        // opens a screen only when its id equals one of those literals.
        switch (button.id) {
            case 6340:
                mc.displayGuiScreen(new ClickGUI());
                break;
            default:
                break;
        }
        switch (button.id) {
            case 6969:
                mc.displayGuiScreen(new WDR());
                break;
            default:
                break;
        }
        switch (button.id) {
            case 4209:
                mc.displayGuiScreen(new Waypoint());
                break;
            default:
                break;
        }
        switch (button.id) {
            case 69420:
                mc.displayGuiScreen(new CapeGui());
            default:
                break;
        }
    }
}
