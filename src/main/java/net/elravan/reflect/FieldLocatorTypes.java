/*
 * Finds one declared field by the run of field types around it. The types of all declared fields
 * are searched, in the order the array returns them, for the sequence: preceding types, field
 * type, following types. The constructor does the search once. It stores the match, or it leaves
 * null and logs one of two messages with the error name. getField only returns the stored result.
 * The int table is filled before the string table because the string slots are chosen through it.
 */
package net.elravan.reflect;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.Log;

public class FieldLocatorTypes implements IFieldLocator {
    private Field field = null;

    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the password.
    private static String decryptDes(String string, String string2) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            // The digest is cut or padded to intConstants[3] bytes to form the DES key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            byte[] byArray = cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)));
            return new String(byArray, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        FieldLocatorTypes.intConstants[0] = (0xE ^ 0x33) & (0x34 ^ 0x9 ^ -" ".length());
        FieldLocatorTypes.intConstants[1] = " ".length();
        FieldLocatorTypes.intConstants[2] = "  ".length();
        FieldLocatorTypes.intConstants[3] = 44 + 70 - 84 + 142 ^ 61 + 52 - 73 + 124;
    }

    private static void initStringConstants() {
        // Two slots, one for the not-found message and one for the ambiguous-match message.
        stringConstants = new String[intConstants[2]];
        FieldLocatorTypes.stringConstants[intConstants[0]] = FieldLocatorTypes.decryptDes("", "rZOUE");
        FieldLocatorTypes.stringConstants[intConstants[1]] = decryptDes("", "");
    }

    // Finds the field whose type follows the given preceding types and precedes the given following types;
    // the whole type sequence must occur exactly once among the declared fields.
    public FieldLocatorTypes(Class cls, Class[] preTypes, Class fieldType, Class[] postTypes, String errorName) {
        // Only fields declared by cls are considered, not inherited ones.
        Field[] fields = cls.getDeclaredFields();
        ArrayList<Class> classTypes = new ArrayList();
        int i = intConstants[0];
        while (!FieldLocatorTypes.isGreaterOrEqual(i, fields.length)) {
            Field field = fields[i];
            // classTypes runs parallel to fields, so an index into one is an index into the other.
            classTypes.add(field.getType());
            ++i;
        }
        ArrayList searchTypes = new ArrayList();
        searchTypes.addAll(Arrays.asList(preTypes));
        searchTypes.add(fieldType);
        searchTypes.addAll(Arrays.asList(postTypes));
        // Class.equals is identity, so only exact types match. The result is the first starting
        // index, or -1.
        int start = Collections.indexOfSubList(classTypes, searchTypes);
        if (FieldLocatorTypes.isNegative(start)) {
            // When nothing matches, the field stays null.
            Log.log(new StringBuilder(stringConstants[intConstants[0]]).append(errorName).toString());
        } else {
            // Searching again from start + 1 also finds overlapping repeats. With types (int, int,
            // int) and the pattern (int, int), a second match appears at 1, so the result is
            // treated as ambiguous.
            List<Class> restTypes = classTypes.subList(start + intConstants[1], classTypes.size());
            int nextStart = Collections.indexOfSubList(restTypes, searchTypes);
            if (FieldLocatorTypes.isGreaterOrEqual(nextStart, 0)) {
                Log.log(new StringBuilder(stringConstants[intConstants[1]]).append(errorName).toString());
            } else {
                // For declared types (boolean, String, int), preTypes (String) and fieldType int:
                // start is 1, so fieldIndex is 2, the int field.
                int fieldIndex = start + preTypes.length;
                this.field = fields[fieldIndex];
            }
        }
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    @Override
    public Field getField() {
        // This is null if the constructor found no match or more than one.
        return this.field;
    }
}
