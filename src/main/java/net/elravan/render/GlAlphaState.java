/*
 * Holds an alpha-test setting (an enabled flag, a comparison function and a reference value) as a
 * plain mutable object, with constructors and setters that replace some or all of the three fields
 * and a toString that labels them. Numeric defaults and the label strings come from two static
 * tables built once in the static initializer. The string table is sized and indexed from the int
 * table, and both decoders read it too, so the int table must be filled first. Labels are decoded
 * at load time, either by a repeating-key XOR over Base64 text or by a cipher keyed with a digest
 * of a key string.
 */
package net.elravan.render;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlAlphaState {
    // Decoded string constants and integer constants, filled in by the static initializer
    private static String[] stringTable;
    /**
     * Five entries; slots 2, 3 and 4 hold 1, 2 and 3, used both as array indices and as counts.
     */
    private static int[] intTable;
    private boolean enabled;
    private int func;
    private float ref;

    public GlAlphaState() {
        // Takes the flag from intTable[0] and the function from intTable[1], with a reference of
        // 0.
        this(intTable[0] != 0, intTable[1], 0.0f);
    }

    public GlAlphaState(boolean enabled) {
        this(enabled, intTable[1], 0.0f);
    }

    public GlAlphaState(boolean enabled, int func, float ref) {
        this.enabled = enabled;
        this.func = func;
        this.ref = ref;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getFunc() {
        return this.func;
    }

    public float getRef() {
        return this.ref;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled() {
        // Sets the flag to true, since intTable[2] holds 1.
        this.enabled = intTable[2] != 0;
    }

    public void setDisabled() {
        // Takes the flag from intTable[0], the same value the no-argument constructor starts with.
        this.enabled = intTable[0] != 0;
    }

    public void setState(boolean enabled, int func, float ref) {
        this.enabled = enabled;
        this.func = func;
        this.ref = ref;
    }

    public void setFuncRef(int func, float ref) {
        this.func = func;
        this.ref = ref;
    }

    /**
     * Copies field by field, so the argument must not be null; all three fields are primitives, so
     * the two objects share nothing afterwards.
     */
    public void setState(GlAlphaState glAlphaState) {
        this.enabled = glAlphaState.enabled;
        this.func = glAlphaState.func;
        this.ref = glAlphaState.ref;
    }

    @Override
    public String toString() {
        // Interleaves three labels from stringTable with the fields in the order flag, function,
        // reference.
        return String.valueOf(new StringBuilder(stringTable[intTable[0]]).append(this.enabled).append(stringTable[intTable[2]]).append(this.func).append(stringTable[intTable[3]]).append(this.ref));
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Hashes the key's UTF-8 bytes to build the secret key and initializes the cipher with mode
     * intTable[3], which is 2, the value of Cipher.DECRYPT_MODE. It then Base64-decodes the data
     * and decrypts it; any exception is printed and yields null.
     */
    private static String decryptAes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Each character of the Base64-decoded text is XORed with the key character at its position
     * modulo the key length, so a three-character key is applied as key[0], key[1], key[2], key[0]
     * and so on.
     */
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = key.toCharArray();
        // n walks the key and n3 walks the data; both start from intTable[0] and advance together.
        int n = intTable[0];
        char[] cArray2 = data.toCharArray();
        int n2 = cArray2.length;
        int n3 = intTable[0];
        while (GlAlphaState.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initIntTable() {
        intTable = new int[5];
        GlAlphaState.intTable[0] = (0x61 ^ 0x11 ^ (3 ^ 0x41)) & (0xB5 ^ 0xBE ^ (0x84 ^ 0xBD) ^ -" ".length());
        GlAlphaState.intTable[1] = ~0x4C98 & 0x4E9F;
        GlAlphaState.intTable[2] = " ".length();
        GlAlphaState.intTable[3] = "  ".length();
        GlAlphaState.intTable[4] = "   ".length();
    }

    private static void initStringTable() {
        // Three slots, one per label, filled at indices intTable[0], intTable[2] and intTable[3].
        stringTable = new String[intTable[4]];
        GlAlphaState.stringTable[intTable[0]] = GlAlphaState.xorDecode("", "");
        GlAlphaState.stringTable[intTable[2]] = GlAlphaState.decryptAes("", "");
        GlAlphaState.stringTable[intTable[3]] = GlAlphaState.decryptAes("", "");
    }

    static {
        // Order matters: the string table reads its size and indices from the int table.
        GlAlphaState.initIntTable();
        GlAlphaState.initStringTable();
    }
}
