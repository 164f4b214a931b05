/*
 * Describes an option screen: an option with a name and an empty value array, whose display name
 * and description come from translation keys built around that name. The static block fills
 * intConstants before stringConstants because the string decoders read intConstants for array
 * indexes, cipher mode and key length. Reversing that order would index a null array. Each decoder
 * takes Base64 input in s and derives its key from s2.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.shaders.Shaders;

public class ShaderOptionScreen extends ShaderOption {
    private static String[] stringConstants;
    private static int[] intConstants;

    private static void initStringConstants() {
        // Three slots, one for each text piece used by getNameText and getDescriptionText.
        ShaderOptionScreen.stringConstants = new String[ShaderOptionScreen.intConstants[3]];
        ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[0]] = decryptString("", "");
        ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[1]] = decryptDes8("", "");
        ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[2]] = xorDecode("", "");
    }

    private static void initIntConstants() {
        ShaderOptionScreen.intConstants = new int[5];
        // Evaluates to 0 and serves both as the first index and as the length of the empty value
        // array passed by the constructor.
        ShaderOptionScreen.intConstants[0] = (0x38 ^ 0x21 ^ (0xa5 ^ 0xab)) & (0xb2 ^ 0xad ^ (0x85 ^ 0x8d) ^ -" ".length());
        ShaderOptionScreen.intConstants[1] = " ".length();
        ShaderOptionScreen.intConstants[2] = "  ".length();
        ShaderOptionScreen.intConstants[3] = "   ".length();
        // Evaluates to 8, the DES key length in bytes.
        ShaderOptionScreen.intConstants[4] = 0x4A ^ 0x42;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public String getNameText() {
        // The key is a stored prefix joined with the option name, and the bare name is passed as
        // the second argument, unlike getDescriptionText, which passes null.
        return Shaders.translate(String.valueOf(new StringBuilder(ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[0]]).append(this.getName())), this.getName());
    }

    @Override
    public String getDescriptionText() {
        // The name is wrapped between two stored strings to form the key.
        return Shaders.translate(String.valueOf(new StringBuilder(ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[1]]).append(this.getName()).append(ShaderOptionScreen.stringConstants[ShaderOptionScreen.intConstants[2]])), null);
    }

    // Decrypts a Base64 string with DES, the key being the first 8 bytes of the digest of s2.
    private static String decryptDes8(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            // A full digest is longer than a DES key, so Arrays.copyOf truncates it before it is
            // used.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), ShaderOptionScreen.intConstants[4]), "DES");
            final Cipher instance2 = Cipher.getInstance("DES");
            // Mode value 2 is Cipher.DECRYPT_MODE.
            instance2.init(ShaderOptionScreen.intConstants[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeating key s2.
    private static String xorDecode(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // The key index starts at 0 and wraps by modulo, so with a 3-character key, input
        // characters 0 to 4 use key characters 0, 1, 2, 0, 1.
        int length = ShaderOptionScreen.intConstants[0];
        final char[] charArray2 = s3.toCharArray();
        int n = "".length();
        final int length2 = charArray2.length;
        while (isLessThan(n, length2)) {
            final char c = charArray2[n];
            sb.append((char)(c ^ charArray[length % charArray.length]));
            ++length;
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    public ShaderOptionScreen(final String screenName) {
        // Passes an empty value array.
        super(screenName, null, null, new String[ShaderOptionScreen.intConstants[0]], null, null);
    }

    // Decrypts a Base64 string with a key derived from the digest of s2.
    private static String decryptString(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            // Unlike decryptDes8, the whole digest is used as the key, without truncation.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance2 = Cipher.getInstance("");
            instance2.init(ShaderOptionScreen.intConstants[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Failures give null, the same way as in decryptDes8.
            ex.printStackTrace();
            return null;
        }
    }
}
