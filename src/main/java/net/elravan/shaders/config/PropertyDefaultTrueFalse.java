/*
 * Defines a three-state option whose int value 0, 1 or 2 means default, true or false. The static
 * block fills an int constant table and builds a six-entry string table through decryptAes,
 * decodeXor and decryptDes. It then copies slots 0–2 into PROPERTY_VALUES and slots 3–5 into
 * USER_VALUES for the Property constructor. Queries compare getValue() with those indexes, and
 * getUserValue turns the three known states into Lang's default, on and off texts before falling
 * back to Property.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.Lang;

public class PropertyDefaultTrueFalse extends Property
{
    public static final String[] PROPERTY_VALUES;

    public static final String[] USER_VALUES;
    /**
     * Eight values where index 0 is 3 and indexes 1 to 7 equal their own index, e.g. 0x84 ^ 0x80 =
     * 4 and (79+107-174+176) ^ (114+109-120+77) = 188 ^ 180 = 8.
     */
    private static int[] intConstants;
    /**
     * Six strings once initStringTable runs; any slot whose decrypt call threw holds null.
     */
    private static String[] stringTable;

    static {
        // Must run before initStringTable, which takes its array size and slot indexes from the
        // int table, as do the decrypt helpers for cipher mode and DES key length.
        initIntConstants();
        initStringTable();
        // Both arrays have length intConstants[0] = 3; property value i is string slot i and user
        // value i is slot i + 3.
        PROPERTY_VALUES = new String[PropertyDefaultTrueFalse.intConstants[0]];
        PropertyDefaultTrueFalse.PROPERTY_VALUES[PropertyDefaultTrueFalse.intConstants[1]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[1]];
        PropertyDefaultTrueFalse.PROPERTY_VALUES[PropertyDefaultTrueFalse.intConstants[2]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[2]];
        PropertyDefaultTrueFalse.PROPERTY_VALUES[PropertyDefaultTrueFalse.intConstants[3]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[3]];
        USER_VALUES = new String[PropertyDefaultTrueFalse.intConstants[0]];
        PropertyDefaultTrueFalse.USER_VALUES[PropertyDefaultTrueFalse.intConstants[1]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[0]];
        PropertyDefaultTrueFalse.USER_VALUES[PropertyDefaultTrueFalse.intConstants[2]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[4]];
        PropertyDefaultTrueFalse.USER_VALUES[PropertyDefaultTrueFalse.intConstants[3]] = PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[5]];
    }

    public PropertyDefaultTrueFalse(String name, String userName, int defaultValue)
    {
        // Every instance shares the same two static arrays; defaultValue is forwarded unchanged.
        super(name, PropertyDefaultTrueFalse.PROPERTY_VALUES, userName, PropertyDefaultTrueFalse.USER_VALUES, defaultValue);
    }

    /**
     * True only for value 1; intConstants[2] is 1 and intConstants[1] is 0, so the two returns
     * mean true and false.
     */
    public boolean isTrue()
    {
        if (this.isEqual(this.getValue(), PropertyDefaultTrueFalse.intConstants[2]))
        {
            return PropertyDefaultTrueFalse.intConstants[2] != 0;
        }

        return PropertyDefaultTrueFalse.intConstants[1] != 0;
    }

    /**
     * True only for value 2, the last index of the three-entry arrays.
     */
    public boolean isFalse()
    {
        if (this.isEqual(this.getValue(), PropertyDefaultTrueFalse.intConstants[3]))
        {
            return PropertyDefaultTrueFalse.intConstants[2] != 0;
        }

        return PropertyDefaultTrueFalse.intConstants[1] != 0;
    }

    /**
     * True only for value 0, the first entry of PROPERTY_VALUES.
     */
    public boolean isDefault()
    {
        if (this.isZero(this.getValue()))
        {
            return PropertyDefaultTrueFalse.intConstants[2] != 0;
        }

        return PropertyDefaultTrueFalse.intConstants[1] != 0;
    }

    @Override
    public String getUserValue()
    {
        // Checks run default, then true, then false; each needs a different value, so at most one
        // matches, and any other value falls back to Property's own getUserValue.
        String userText;
        // Each boolean is mapped to 1 or 0 so that isNonZero can test it.
        if (this.isNonZero(this.isDefault() ? 1 : 0))
        {
            userText = Lang.getDefault();
        }
        else if (this.isNonZero(this.isTrue()? 1 : 0))
        {
            userText = Lang.getOn();
        }
        else if (this.isNonZero(this.isFalse() ? 1 : 0))
        {
            userText = Lang.getOff();
        }
        else
        {
            userText = super.getUserValue();
        }

        return userText;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isLessThan(final int first, final int second) {
        return first < second;
    }

    private static boolean isEqual(final int first, final int second) {
        return first == second;
    }

    private static void initIntConstants() {
        (PropertyDefaultTrueFalse.intConstants = new int[8])[0] = "   ".length();
        // Both XOR pairs give 0x16, so the mask clears every bit and the slot is 0.
        PropertyDefaultTrueFalse.intConstants[1] = (0x9E ^ 0x88) & ~(0x7A ^ 0x6C);
        PropertyDefaultTrueFalse.intConstants[2] = " ".length();
        PropertyDefaultTrueFalse.intConstants[3] = "  ".length();
        PropertyDefaultTrueFalse.intConstants[4] = 0x84 ^ 0x80;
        PropertyDefaultTrueFalse.intConstants[5] = 0x4c ^ 0x49;
        PropertyDefaultTrueFalse.intConstants[6] = 0x1e ^ 0x66 ^ (0xd ^ 0x73);
        PropertyDefaultTrueFalse.intConstants[7] = 79 + 107 - 174 + 176 ^ 114 + 109 - 120 + 77;
    }

    /**
     * Slots 0–2 become property values and 3–5 user values; decodeXor catches nothing, so a
     * failure there surfaces as an initializer error, while the decrypt helpers leave null.
     */
    private static void initStringTable() {
        (PropertyDefaultTrueFalse.stringTable = new String[PropertyDefaultTrueFalse.intConstants[6]])[PropertyDefaultTrueFalse.intConstants[1]] = decryptAes("", "");
        PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[2]] = decodeXor("", "");
        PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[3]] = decryptDes("", "");
        PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[0]] = decryptAes("", "");
        PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[4]] = decryptAes("", "");
        PropertyDefaultTrueFalse.stringTable[PropertyDefaultTrueFalse.intConstants[5]] = decryptAes("", "");
    }

    /**
     * Decrypts Base64 input using the digest of s2 as key; mode intConstants[3] is 2, the value of
     * Cipher.DECRYPT_MODE, and any exception is printed and returned as null.
     */
    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PropertyDefaultTrueFalse.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String s, final String key) {
        // The decoded bytes are read as UTF-8 text, so the XOR runs per char; n % key length wraps
        // the key, so with a two-char key the third char reuses key char 0.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = PropertyDefaultTrueFalse.intConstants[1];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = PropertyDefaultTrueFalse.intConstants[1]; isLessThan(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * Same steps as decryptAes, but the digest is cut to intConstants[7] = 8 bytes, the DES key
     * size; Arrays.copyOf pads a shorter digest with zero bytes.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), PropertyDefaultTrueFalse.intConstants[7]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PropertyDefaultTrueFalse.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
