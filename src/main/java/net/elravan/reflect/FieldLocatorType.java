/*
 * Finds a field declared by the target class using its exact type and its rank among the fields of
 * that type, then makes it accessible and returns it. getField asks the ReflectorClass for the
 * target class on every call, so a null class gives null. The static initializer fills the int
 * table before the string table. Both tables supply the search's start value, the accessibility
 * flag and the pieces of the log message written when nothing matches. Any exception during the
 * search is printed and becomes null.
 */
package net.elravan.reflect;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.Log;

public class FieldLocatorType implements IFieldLocator {
    private ReflectorClass reflectorClass = null;
    private Class targetFieldType = null;
    /**
     * Rank among fields whose type is exactly targetFieldType, counted from the start value held
     * in intConstants[0].
     */
    private int targetFieldIndex;

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // This must run first, because initStringConstants sizes and indexes its table with
        // intConstants.
        initIntConstants();
        initStringConstants();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean intsEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isSameReference(Object object, Object object2) {
        return object == object2;
    }

    /**
     * The rank equals the value the search counts from, so this picks the first declared field of
     * the given type.
     */
    public FieldLocatorType(ReflectorClass reflectorClass, Class fieldType) {
        this(reflectorClass, fieldType, intConstants[0]);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    public FieldLocatorType(ReflectorClass reflectorClass, Class fieldType, int fieldIndex) {
        this.reflectorClass = reflectorClass;
        this.targetFieldType = fieldType;
        this.targetFieldIndex = fieldIndex;
    }

    @Override
    public Field getField() {
        Class targetClass = this.reflectorClass.getTargetClass();
        if (isNull(targetClass)) {
            return null;
        }
        try {
            // Only fields declared by this class are scanned, not inherited ones.
            Field[] fields = targetClass.getDeclaredFields();
            int typeIndex = intConstants[0];
            int i = intConstants[0];
            while (isLessThan(i, fields.length)) {
                Field field = fields[i];
                // Class objects are compared by reference, so only an exact type matches:
                // int.class does not match Integer.class, nor a subclass its parent.
                if (isSameReference(field.getType(), this.targetFieldType)) {
                    // With fields (String a, int b, String c), type String and a rank one past the
                    // start value, a raises typeIndex and c is returned.
                    if (intsEqual(typeIndex, this.targetFieldIndex)) {
                        // intConstants[1] is 1, so this passes true and allows private fields to
                        // be used.
                        field.setAccessible(intConstants[1] != 0);
                        return field;
                    }
                    // Only fields of the target type advance the rank; fields of other types are
                    // passed over.
                    ++typeIndex;
                }
                ++i;
            }
            // The message joins four string-table entries with the class name, the field type and
            // the rank that were not found.
            Log.log(new StringBuilder(stringConstants[intConstants[0]]).append(targetClass.getName()).append(stringConstants[intConstants[1]]).append(this.targetFieldType).append(stringConstants[intConstants[2]]).append(this.targetFieldIndex).append(stringConstants[intConstants[3]]).toString());
            return null;
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
            return null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder string3 = new StringBuilder();
        char[] keyChars = string2.toCharArray();
        int keyPos = intConstants[0];

        char[] stringChars = string.toCharArray();
        int length = stringChars.length;

        for (int i = intConstants[0]; isLessThan(i, length); i = " ".length() + i) {
            char rand = stringChars[i];
            // The key repeats by modulo: a three-character key is used at positions 0, 1, 2, 0, 1
            // and so on.
            string3.append((char) (rand ^ keyChars[keyPos % keyChars.length]));
            keyPos += " ".length();
        }

        return String.valueOf(string3);
    }

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the password.
    private static String decryptDes(String string, String string2) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            // The digest is cut or padded by Arrays.copyOf to intConstants[5] bytes for the DES
            // key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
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

    private static void initStringConstants() {
        // getField reads the slots named by intConstants[0] through intConstants[3], so the size
        // must cover all four.
        stringConstants = new String[intConstants[4]];
        FieldLocatorType.stringConstants[intConstants[0]] = FieldLocatorType.decodeXor("", "");
        FieldLocatorType.stringConstants[intConstants[1]] = decodeXor("", "");
        FieldLocatorType.stringConstants[intConstants[2]] = decodeXor("", "");
        FieldLocatorType.stringConstants[intConstants[3]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        FieldLocatorType.intConstants[0] = (0x14 ^ 0x1F ^ (0x24 ^ 0xF)) & (0x8F ^ 0x97 ^ (0x7D ^ 0x45) ^ -" ".length());
        FieldLocatorType.intConstants[1] = " ".length();
        FieldLocatorType.intConstants[2] = "  ".length();
        FieldLocatorType.intConstants[3] = "   ".length();
        FieldLocatorType.intConstants[4] = 0x9F ^ 0xB9 ^ (0xE5 ^ 0xC7);
        FieldLocatorType.intConstants[5] = 0xCE ^ 0xBC ^ (0x10 ^ 0x6A);
    }
}
