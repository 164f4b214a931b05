/*
 * Sets up two static tables when the class loads: a two-entry int table first, then a one-entry
 * string table whose size and index come from it. decodeStr turns a Base64 string into text and
 * combines it character by character with a key string; the result fills the string table.
 */
package net.minecraftforge.client.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.vecmath.Matrix4f;

import org.apache.commons.lang3.NotImplementedException;

public class TRSRTransformation {

    public TRSRTransformation(Matrix4f matrix) {
        throw new NotImplementedException("");
    }

    public static boolean isInteger(Matrix4f matrix) {
        return false;
    }
    private static void initIntConstants() {
        (intConstants = new int[2])[0] = (0x1D ^ 0x3D) & ~(0xAC ^ 0x8C);
        // A one-character string's length, so the string table gets exactly one slot.
        TRSRTransformation.intConstants[1] = " ".length();
    }

    static {
        // Must run first: initDecodedStrings reads intConstants for both the array size and the
        // slot, and would hit a null array otherwise.
        initIntConstants();
        initDecodedStrings();
    }

    // Base64-decodes the input, then XORs each character with the repeating key
    private static String decodeStr(String encoded, final String delta) {
        // The Base64 result is read back as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] charArray = delta.toCharArray();
        int index = TRSRTransformation.intConstants[0];
        final char[] charArray2 = encoded.toCharArray();
        final int length = charArray2.length;
        int i = TRSRTransformation.intConstants[0];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            // The modulo wraps the key: with a three-char key the first four chars use key
            // positions 0, 1, 2, 0; index and i start equal and advance together.
            builder.append((char)(c ^ charArray[index % charArray.length]));
            ++index;
            ++i;
        }
        return String.valueOf(builder);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initDecodedStrings() {
        (decodedStrings = new String[TRSRTransformation.intConstants[1]])[TRSRTransformation.intConstants[0]] = decodeStr("", "");
    }

    private static String[] decodedStrings;

    private static int[] intConstants;

}
