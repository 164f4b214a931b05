/*
 * Shows the client's current frame rate as a text prefix followed by Minecraft.getDebugFPS(). The
 * static initializer decrypts four strings at class load, before the constructor uses strings[0]
 * as the element's name. The live draw uses strings[1] as the prefix. The placeholder render uses
 * strings[2], and the width is measured with strings[3]. Width is recomputed on each call from the
 * current FPS, so it changes as the number gains or loses digits.
 */
package base.gui.hud.mod.impl;

import base.gui.hud.mod.HudMod;
import base.util.font.FontUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

public class FPSMod extends HudMod {

    private static String[] strings;

    static {
        initStrings();
    }
    private static void initStrings() {
        strings = new String[4];
        strings[0] = decryptAes("", "");
        // Only this entry comes from the DES helper; the other three come from the AES helper.
        strings[1] = decryptDes("", "");
        strings[2] = decryptAes("", "");
        strings[3] = decryptAes("", "");
    }

    // Decrypts Base64 data with a key derived from the digest of the given key; returns null on failure
    private static String decryptAes(String data, String key) {
        try {
            // The digest of the key's UTF-8 bytes becomes the raw key material.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and reported as null, leaving a null entry in strings.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 data with DES, using the first 8 bytes of the key's digest; returns null on failure
    private static String decryptDes(String data, String key) {
        try {
            // DES needs an 8-byte key, so Arrays.copyOf keeps the first 8 digest bytes; a 32-byte
            // digest, for example, loses its last 24.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public FPSMod() {
        // Places the element at (65, 5) by default.
        super(strings[0], 65, 5);
    }

    @Override
    public void renderDummy(int mouseX, int mouseY) {
        FontUtil.normal.drawString(new StringBuilder(strings[2]).append(Minecraft.getDebugFPS()).toString(), this.getX(), this.getY(), -1);
        super.renderDummy(mouseX, mouseY);
    }

    @Override
    public void draw() {
        FontUtil.normal.drawString(new StringBuilder(strings[1]).append(Minecraft.getDebugFPS()).toString(), this.getX(), this.getY(), -1);
        super.draw();
    }

    @Override
    public int getWidth() {
        // Width is measured with this.fr, while the text itself is drawn with FontUtil.normal.
        return this.fr.getStringWidth(new StringBuilder(strings[3]).append(Minecraft.getDebugFPS()).toString());
    }

    @Override
    public int getHeight() {
        // One text line tall.
        return this.fr.FONT_HEIGHT;
    }
}
