/*
 * Holds one object's hp, mp, age and exp and prints them on one line after a caller-given prefix,
 * with four label strings from a static table between them. The class load first fills
 * intConstants and then the table, whose labels come from three decoders. One is a repeating-key
 * XOR over Base64 text, one is a cipher keyed by a full digest, and one is DES keyed by a digest
 * cut to a fixed length. All three share the Base64-decode step, and on failure the two cipher
 * helpers print the stack trace and return null.
 */
package org.newdawn.slick.tests.xml;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Stats {
    /**
     * None of these fields is assigned in this class, so if nothing sets them, dump prints the
     * Java defaults 0 and 0.0.
     */
    private int hp;
    private static String[] stringTable;
    private static int[] intConstants;
    private int exp;
    private float age;
    private int mp;

    static {
        // initStringTable indexes and sizes with intConstants, so that array must exist first.
        initIntConstants();
        initStringTable();
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[0x0]] = Stats.decryptCipher("", "");
        stringTable[intConstants[1]] = Stats.decryptDes("", "");
        stringTable[intConstants[2]] = Stats.decodeXor("", "");
        stringTable[intConstants[3]] = Stats.decryptDes("", "");
    }

    private static String decryptCipher(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[0x2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * The output order is prefix, label 0, hp, label 1, mp, label 2, age, label 3, exp. A null
     * label appears as the text "null" because StringBuilder.append(String) writes that for null.
     */
    public void dump(String string) {
        System.out.println(String.valueOf(new StringBuilder().append(string).append(stringTable[intConstants[0x0]]).append(this.hp).append(stringTable[intConstants[1]]).append(this.mp).append(stringTable[intConstants[2]]).append(this.age).append(stringTable[intConstants[3]]).append(this.exp)));
    }

    private static void initIntConstants() {
        // Slots 1 to 3 are string lengths 1, 2 and 3, slot 4 sizes the string table, and slot 5 is
        // the key length that decryptDes cuts the digest to.
        intConstants = new int[6];
        intConstants[0] = (0xc ^ 0x30 ^ (0x2a ^ 9)) & (133 + 24 - 113 + 111 ^ 72 + 97 - 141 + 104 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x86 ^ 0x94 ^ (0x1c ^ 0xa);
        intConstants[5] = 0xbd ^ 0xb5;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Key chars repeat through n % cArray.length. For example, a 4-char text with a 3-char key
     * XORs with key chars 0,1,2,0.
     */
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants[0x0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants[0x0];
        char c;
        while (Stats.isLessThan(n3, n2)) {
            c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(String string, String string2) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to intConstants[5] bytes, because DES
            // needs an 8-byte key and a longer or shorter length makes init fail.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[0x5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[0x2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Errors are swallowed here, so dump would print "null" for a label that failed to
            // decrypt.
            exception.printStackTrace();
            return null;
        }
    }
}
