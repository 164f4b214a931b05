/*
 * Supplies static helpers that read values from Gson trees. Each reader falls back to a caller
 * default when the element or key is absent. The two array parsers also enforce an exact element
 * count and fail with a JsonParseException if it differs. The text of that exception is assembled
 * from stringTable, which the static initializer fills once at class load by running three
 * decoding routines over stored strings.
 */
package net.elravan.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Json {
    /**
     * Six message pieces; parseFloatArray uses indexes 0 to 2 and parseIntArray uses indexes 3 to
     * 5.
     */
    private static String[] stringTable;
    /**
     * Each slot holds its own index, except slot 7, which holds 8, the DES key length in bytes
     * used by decryptDesString.
     */
    private static int[] intConstants;

    static {
        // This must run first, because initStringTable takes both its array size and its slot
        // indexes from intConstants.
        initIntConstants();
        initStringTable();
    }

    public static int[] parseIntArray(JsonElement arg, int n) {
        // Passes a null default, so a Java-null element yields null rather than an array.
        return parseIntArray(arg, n, null);
    }

    /**
     * Only a Java-null element returns defaultValue. Gson's getAsJsonArray throws if the element
     * is not an array. A size mismatch throws with piece 3, actual size, piece 4, required size,
     * piece 5 and the array text; for example, [1,2] with requiredSize 3 throws, while with 2 it
     * returns {1,2}.
     */
    public static int[] parseIntArray(JsonElement element, int requiredSize, int[] defaultValue) {
        if (isNull(element)) {
            return defaultValue;
        }

        JsonArray jsonArray = element.getAsJsonArray();

        if (isNotEqual(jsonArray.size(), requiredSize)) {
            throw new JsonParseException(stringTable[intConstants[3]] + jsonArray.size() + stringTable[intConstants[4]] + requiredSize + stringTable[intConstants[5]] + jsonArray);
        } else {
            int[] result = new int[jsonArray.size()];
            for (int i = intConstants[0]; isLessThan(i, result.length); ++i) {
                // Gson's getAsInt throws for elements that are not numbers.
                result[i] = jsonArray.get(i).getAsInt();
            }
            return result;
        }
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    public static float[] parseFloatArray(JsonElement arg, int n) {
        return parseFloatArray(arg, n, null);
    }

    /**
     * Works like parseIntArray, but reads floats and builds its error text from message pieces 0
     * to 2.
     */
    public static float[] parseFloatArray(JsonElement element, int requiredSize, float[] defaultValue) {
        if (isNull(element)) {
            return defaultValue;
        }

        JsonArray jsonArray = element.getAsJsonArray();

        if (isNotEqual(jsonArray.size(), requiredSize)) {
            throw new JsonParseException(stringTable[intConstants[0]] + jsonArray.size() + stringTable[intConstants[1]] + requiredSize + stringTable[intConstants[2]] + jsonArray);
        } else {
            float[] result = new float[jsonArray.size()];
            for (int i = intConstants[0]; isLessThan(i, result.length); ++i) {
                result[i] = jsonArray.get(i).getAsFloat();
            }
            return result;
        }
    }

    public static String getString(JsonObject obj, String key) {
        return getString(obj, key, null);
    }

    /**
     * Only an absent key, which makes obj.get return Java null, gives the default; an explicit
     * JSON null is a JsonNull object and still reaches getAsString.
     */
    public static String getString(JsonObject obj, String key, String defaultValue) {
        JsonElement element = obj.get(key);
        return isNull(element) ? defaultValue : element.getAsString();
    }

    public static float getFloat(JsonObject obj, String key, float defaultValue) {
        JsonElement element = obj.get(key);
        return isNull(element) ? defaultValue : element.getAsFloat();
    }

    public static boolean getBoolean(JsonObject obj, String key, boolean defaultValue) {
        JsonElement element = obj.get(key);
        return isNull(element) ? defaultValue : element.getAsBoolean();
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static void initIntConstants() {
        intConstants = new int[8];

        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 8;
    }

    private static void initStringTable() {
        // The array has intConstants[6], which is 6, slots, one for each assignment below.
        stringTable = new String[intConstants[6]];

        stringTable[intConstants[0]] = decryptDesString("", "");
        stringTable[intConstants[1]] = decryptDesString("", "");
        stringTable[intConstants[2]] = decryptBase64Cipher("", "");
        stringTable[intConstants[3]] = decryptBase64Cipher("", "");
        stringTable[intConstants[4]] = xorDecodeString("", "");
        stringTable[intConstants[5]] = decryptDesString("", "");
    }

    /**
     * Hashes the key, keeps the first 8 digest bytes as a DES key, Base64-decodes the ciphertext
     * and decrypts it in mode 2, which is Cipher.DECRYPT_MODE, then reads the result as UTF-8. Any
     * exception is printed and yields null, which leaves that stringTable slot null.
     */
    private static String decryptDesString(String ciphertext, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBase64Cipher(String ciphertext, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // Unlike the DES path, the whole digest becomes the key, so the key length equals the
            // digest length.
            SecretKeySpec keySpec = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position, repeating the key as needed.
     */
    private static String xorDecodeString(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int j = intConstants[0];
        char[] inputArray = input.toCharArray();

        for (int i = intConstants[0]; isLessThan(i, inputArray.length); i++) {
            char c = inputArray[i];
            // With a 3-character key, input character 4 uses keyArray[4 % 3], which is
            // keyArray[1].
            decoded.append((char) (c ^ keyArray[j % keyArray.length]));
            j++;
        }
        return String.valueOf(decoded);
    }
}
