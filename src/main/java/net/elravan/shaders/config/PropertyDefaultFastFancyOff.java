/*
 * Defines a four-state option whose stored int picks one of four property strings and four display
 * strings: 0 is default, 1 fast, 2 fancy and 3 off. The static block first fills an int constant
 * table. It then builds a string table whose entries come from decodeXor, decryptAes or
 * decryptDes, and copies table slots 0–3 into PROPERTY_VALUES and slots 4–7 into USER_VALUES,
 * which the constructor hands to Property. The is* queries compare getValue() with those indexes,
 * and setPropertyValue rewrites one input string (slot 8) to another (slot 9) before delegating.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;

public class PropertyDefaultFastFancyOff extends Property
{
    /**
     * Holds ten strings once initStringTable runs; a slot whose decryptAes or decryptDes call
     * failed holds null, and that null then flows into PROPERTY_VALUES, USER_VALUES or the
     * setPropertyValue comparison.
     */
    private static String[] stringTable;
    /**
     * Eleven values set by initIntConstants: index 0 holds 4 and indexes 1 to 10 hold their own
     * index (for example 0xf8 ^ 0x85 ^ (0x67 ^ 0x13) = 0x7d ^ 0x74 = 9), so intConstants[k] reads
     * as k everywhere except at 0.
     */
    private static int[] intConstants;
    public static final String[] USER_VALUES;
    public static final String[] PROPERTY_VALUES;

    static {
        // The int table must be filled first, because initStringTable sizes its array and picks
        // its slots from it, and the decrypt helpers read the cipher mode and DES key length from
        // it.
        initIntConstants();
        initStringTable();
        // Both arrays get length intConstants[0] = 4; the property value at index i is string slot
        // i, while the user value at index i is string slot i + 4.
        PROPERTY_VALUES = new String[PropertyDefaultFastFancyOff.intConstants[0]];
        PropertyDefaultFastFancyOff.PROPERTY_VALUES[PropertyDefaultFastFancyOff.intConstants[1]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[1]];
        PropertyDefaultFastFancyOff.PROPERTY_VALUES[PropertyDefaultFastFancyOff.intConstants[2]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[2]];
        PropertyDefaultFastFancyOff.PROPERTY_VALUES[PropertyDefaultFastFancyOff.intConstants[3]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[3]];
        PropertyDefaultFastFancyOff.PROPERTY_VALUES[PropertyDefaultFastFancyOff.intConstants[4]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[4]];
        USER_VALUES = new String[PropertyDefaultFastFancyOff.intConstants[0]];
        PropertyDefaultFastFancyOff.USER_VALUES[PropertyDefaultFastFancyOff.intConstants[1]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[0]];
        PropertyDefaultFastFancyOff.USER_VALUES[PropertyDefaultFastFancyOff.intConstants[2]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[5]];
        PropertyDefaultFastFancyOff.USER_VALUES[PropertyDefaultFastFancyOff.intConstants[3]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[6]];
        PropertyDefaultFastFancyOff.USER_VALUES[PropertyDefaultFastFancyOff.intConstants[4]] = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[7]];
    }

    /**
     * The defaultValue goes to Property unchanged together with the two shared static arrays, so
     * every instance refers to the same value lists.
     */
    public PropertyDefaultFastFancyOff(String name, String userName, int defaultValue)
    {
        super(name, PropertyDefaultFastFancyOff.PROPERTY_VALUES, userName, PropertyDefaultFastFancyOff.USER_VALUES, defaultValue);
    }

    /**
     * True only when the current value is 1; the returns read intConstants[2] (1) and
     * intConstants[1] (0), so they mean true and false.
     */
    public boolean isFast()
    {
        if (this.isEqual(this.getValue(), PropertyDefaultFastFancyOff.intConstants[2]))
        {
            return PropertyDefaultFastFancyOff.intConstants[2] != 0;
        }

        return PropertyDefaultFastFancyOff.intConstants[1] != 0;
    }

    /**
     * True only for value 2, the fancy slot.
     */
    public boolean isFancy()
    {
        if (this.isEqual(this.getValue(), PropertyDefaultFastFancyOff.intConstants[3]))
        {
            return PropertyDefaultFastFancyOff.intConstants[2] != 0;
        }

        return PropertyDefaultFastFancyOff.intConstants[1] != 0;
    }

    @Override
    public boolean setPropertyValue(String propVal)
    {
        // Config.equals gives a boolean that is turned into 1 or 0 for isNonZero; when the input
        // matches string slot 8 it is replaced by slot 9, so that alias is stored as the slot-9
        // value.
        if (this.isNonZero(Config.equals(propVal, PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[8]]) ? 1 : 0))
        {
            propVal = PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[9]];
        }

        return super.setPropertyValue(propVal);
    }

    /**
     * True only for value 0, the first entry of PROPERTY_VALUES.
     */
    public boolean isDefault()
    {
        if (this.isZero(this.getValue()))
        {
            return PropertyDefaultFastFancyOff.intConstants[2] != 0;
        }

        return PropertyDefaultFastFancyOff.intConstants[1] != 0;
    }

    /**
     * True only for value 3, the last index of the four-entry arrays.
     */
    public boolean isOff()
    {
        if (this.isEqual(this.getValue(), PropertyDefaultFastFancyOff.intConstants[4]))
        {
            return PropertyDefaultFastFancyOff.intConstants[2] != 0;
        }

        return PropertyDefaultFastFancyOff.intConstants[1] != 0;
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

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String s, final String key) {
        // The Base64 bytes are read as UTF-8 text first, so the XOR works on chars rather than
        // bytes; n advances with i and n % key length wraps the key, so with a three-char key the
        // fourth char uses key char 0 again.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = PropertyDefaultFastFancyOff.intConstants[1];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = PropertyDefaultFastFancyOff.intConstants[1]; isLessThan(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * Decrypts Base64 input with a key built from the digest of s2; mode intConstants[3] is 2, the
     * value of Cipher.DECRYPT_MODE. Any exception is printed and becomes null instead of escaping
     * the static initializer.
     */
    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PropertyDefaultFastFancyOff.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptAes but cuts the digest to intConstants[8] = 8 bytes, the key size DES
     * needs; Arrays.copyOf would pad a shorter digest with zero bytes.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), PropertyDefaultFastFancyOff.intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PropertyDefaultFastFancyOff.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Each expression evaluates + before ^; for index 10, (115+60-140+166) ^ (54+66-103+178) = 201
     * ^ 195 = 10, the string table length.
     */
    private static void initIntConstants() {
        (PropertyDefaultFastFancyOff.intConstants = new int[11])[0] = (0x3f ^ 0x3b);
        // Both halves XOR to 0x63, so masking one with the complement of the other leaves 0.
        PropertyDefaultFastFancyOff.intConstants[1] = (0xa ^ 0x69) & ~(0x70 ^ 0x13);
        PropertyDefaultFastFancyOff.intConstants[2] = " ".length();
        PropertyDefaultFastFancyOff.intConstants[3] = "  ".length();
        PropertyDefaultFastFancyOff.intConstants[4] = "   ".length();
        PropertyDefaultFastFancyOff.intConstants[5] = 0x87 ^ 0x8b ^ (0x3f ^ 0x36);
        PropertyDefaultFastFancyOff.intConstants[6] = 0xb6 ^ 0xb0;
        PropertyDefaultFastFancyOff.intConstants[7] = 0x45 ^ 0x42;
        PropertyDefaultFastFancyOff.intConstants[8] = 0x8e ^ 0x86;
        PropertyDefaultFastFancyOff.intConstants[9] = 0xf8 ^ 0x85 ^ (0x67 ^ 0x13);
        PropertyDefaultFastFancyOff.intConstants[10] = 115 + 60 - 140 + 166 ^ 54 + 66 - 103 + 178;
    }

    /**
     * Slots 0–3 feed PROPERTY_VALUES, 4–7 USER_VALUES, and 8 and 9 are the alias pair for
     * setPropertyValue; decodeXor catches nothing, so an exception there aborts class
     * initialization, whereas the decrypt helpers leave null.
     */
    private static void initStringTable() {
        (PropertyDefaultFastFancyOff.stringTable = new String[PropertyDefaultFastFancyOff.intConstants[10]])[PropertyDefaultFastFancyOff.intConstants[1]] = decodeXor("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[2]] = decodeXor("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[3]] = decryptAes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[4]] = decryptDes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[0]] = decryptDes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[5]] = decryptDes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[6]] = decryptAes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[7]] = decryptDes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[8]] = decryptDes("", "");
        PropertyDefaultFastFancyOff.stringTable[PropertyDefaultFastFancyOff.intConstants[9]] = decodeXor("", "");
    }
}
