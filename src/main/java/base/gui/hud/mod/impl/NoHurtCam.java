/*
 * Declares a HUD element that only supplies a name and a default position of (300, 305). It
 * overrides no drawing or sizing, so all of that behaviour is inherited from HudMod. The name is
 * decrypted by the DES helper in a static initializer at class load. That runs before the
 * constructor hands it to the superclass.
 */
package base.gui.hud.mod.impl;

import base.gui.hud.mod.HudMod;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NoHurtCam extends HudMod {

    private static String displayName;

    static {
        // Runs before any constructor, so displayName is set before super() reads it.
        initStrings();
    }

    public NoHurtCam() {
        super(displayName, 300, 305);
    }

    private static void initStrings() {
        displayName = decryptDes("", "");
    }

    // Decrypts Base64 data with DES, using the first 8 bytes of the key's digest; returns null on failure
    private static String decryptDes(String data, String key) {
        try {
            // The first 8 digest bytes form the DES key, since DES takes exactly 8 key bytes.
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
}
