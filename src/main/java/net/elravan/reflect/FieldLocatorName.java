/*
 * Resolves a field by name on the class supplied by a ReflectorClass. It searches that class's
 * declared fields and then each superclass up to Object. A found field is made accessible before
 * it is returned. A missing class or field yields null, and a missing field is logged from two
 * decoded message pieces placed around the class and field names. The static block fills constants
 * before messages, since the decoders read their mode and key length from constants.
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

public class FieldLocatorName implements IFieldLocator {
    private ReflectorClass reflectorClass = null;
    private String targetFieldName = null;
    private static String[] messages;
    private static int[] constants;

    static {
        initConstants();
        initMessages();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isSameReference(Object a, Object b) {
        return a == b;
    }

    /**
     * Uses the first constants[3] bytes of the key string's digest as the DES key and decrypts the
     * Base64 input in mode 2, which is Cipher.DECRYPT_MODE. Errors print a stack trace and return
     * null.
     */
    private static String decryptDes(String obfuscatedData, String keyString) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obfuscatedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares each declared field's name with equals, so a match in the most derived class wins
     * over a same-named field in a superclass. Reaching Object without a match throws
     * NoSuchFieldException.
     */
    private Field getDeclaredField(Class clazz, String fieldName) throws NoSuchFieldException {
        Field[] fields = clazz.getDeclaredFields();
        int i = constants[1];
        while (!isGreaterOrEqual(i, fields.length)) {
            Field field = fields[i];
            if (isNonZero(field.getName().equals(fieldName) ? 1 : 0)) {
                return field;
            }
            i++;
        }
        if (isSameReference(clazz, Object.class)) {
            throw new NoSuchFieldException(fieldName);
        }
        return this.getDeclaredField(clazz.getSuperclass(), fieldName);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Unlike decryptDes, this passes the whole digest as key material and takes its algorithm from
     * its own string rather than DES.
     */
    private static String decryptHashedKey(String obfuscatedData, String keyString) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obfuscatedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    public FieldLocatorName(ReflectorClass reflectorClass, String targetFieldName) {
        this.reflectorClass = reflectorClass;
        this.targetFieldName = targetFieldName;
    }

    @Override
    public Field getField() {
        Class targetClass = this.reflectorClass.getTargetClass();
        // With no target class there is nothing to search, so null is returned without logging.
        if (isNull(targetClass)) {
            return null;
        }
        try {
            Field field = this.getDeclaredField(targetClass, this.targetFieldName);
            // constants[0] is 1, so this passes true, letting private fields be read and written
            // through the returned Field.
            field.setAccessible(constants[0] != 0);
            return field;
        } catch (NoSuchFieldException e) {
            // The message is built as piece constants[1], then the class name, then piece
            // constants[0], then the field name that was sought.
            Log.log(String.valueOf(new StringBuilder(messages[constants[1]]).append(targetClass.getName()).append(messages[constants[0]]).append(this.targetFieldName)));
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = (0x33 ^ 2) & ~(0x95 ^ 0xA4);
        constants[2] = "  ".length();
        constants[3] = 0xA0 ^ 0xA8;
    }

    private static void initMessages() {
        // The array size is constants[2], which is 2, matching the two pieces stored below.
        messages = new String[constants[2]];
        messages[constants[1]] = decryptHashedKey("", "");
        messages[constants[0]] = decryptDes("", "");
    }
}
