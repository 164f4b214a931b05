/*
 * Static logging facade over one Log4j logger: each public method puts a prefix from a shared
 * string table in front of the message and passes it to info, warn or error. The static
 * initializer fills the int lookup array first, then the string table (through the two decoding
 * helpers), then fetches the logger and sets the detail flag from a system property. Every later
 * lookup indexes both arrays, so they must be filled before any other member runs. The detail
 * method logs only when that flag was set at class load.
 */
package net.elravan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log {
    private static final Logger LOGGER;
    /**
     * Fixed at class load and never changed afterward, so changing the property later has no
     * effect on detail.
     */
    private static final boolean logDetail;
    /**
     * Slots 0 to 2 drive the property check and slots 3 to 8 are message prefixes; a decode
     * failure leaves a slot null.
     */
    private static String[] stringTable;
    /**
     * Holds its own index in every slot, so intConstants[n] == n and each lookup is just the
     * literal index.
     */
    private static int[] intConstants;

    static {
        // The lookup tables must be filled before the fields below read from them
        initIntConstants();
        initStringTable();
        // With no argument, Log4j names the logger after the calling class.
        LOGGER = LogManager.getLogger();
        // The property named by entry 0 is read with entry 1 as the default; detail logging is on
        // only when the result equals entry 2.
        logDetail = System.getProperty(stringTable[intConstants[0]], stringTable[intConstants[1]]).equals(stringTable[intConstants[2]]);
    }

    public static void dbg(String message) {
        // Each level has its own prefix slot: 3 detail, 4 dbg, 5 warn, 6 warn with throwable, 7
        // error, 8 error with throwable.
        LOGGER.info(String.valueOf(new StringBuilder(stringTable[intConstants[4]]).append(message)));
    }

    public static void warn(String message) {
        LOGGER.warn(String.valueOf(new StringBuilder(stringTable[intConstants[5]]).append(message)));
    }

    public static void error(String message) {
        LOGGER.error(String.valueOf(new StringBuilder(stringTable[intConstants[7]]).append(message)));
    }

    public static void error(String message, Throwable t) {
        LOGGER.error(String.valueOf(new StringBuilder(stringTable[intConstants[8]]).append(message)), t);
    }

    public static void warn(String message, Throwable t) {
        LOGGER.warn(String.valueOf(new StringBuilder(stringTable[intConstants[6]]).append(message)), t);
    }

    public static void log(String message) {
        // Same prefix and level as dbg.
        dbg(message);
    }

    public static void detail(String message) {
        // The int round trip is just the boolean: true gives 1, which is non-zero.
        if (isNonZero(logDetail ? 1 : 0)) {
            LOGGER.info(String.valueOf(new StringBuilder(stringTable[intConstants[3]]).append(message)));
        }
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = intConstants[0];
        char[] chars = encoded.toCharArray();
        int j = chars.length;
        int k = intConstants[0];
        while (isLessThan(k, j)) {
            char c = chars[k];
            // The key index wraps, so key "ab" over three characters uses a, b, a.
            stringbuilder.append((char) (c ^ keyChars[i % keyChars.length]));
            ++i;
            ++k;
        }
        return String.valueOf(stringbuilder);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut or padded to 8 bytes by Arrays.copyOf, the key length DES expects.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure is printed and yields null, so the table slot being filled becomes null
            // instead of stopping class loading.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDesEmptyKey(String encoded, String key) {
        try {
            SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initIntConstants() {
        // Ten slots, indexes 0 to 9; slot 9 only sizes the string table.
        Log.intConstants = new int[10];
        Log.intConstants[0] = 0;
        Log.intConstants[1] = 1;
        Log.intConstants[2] = 2;
        Log.intConstants[3] = 3;
        Log.intConstants[4] = 4;
        Log.intConstants[5] = 5;
        Log.intConstants[6] = 6;
        Log.intConstants[7] = 7;
        Log.intConstants[8] = 8;
        Log.intConstants[9] = 9;
    }

    private static void initStringTable() {
        // Nine entries, indexes 0 to 8, matching every index used by the methods above.
        Log.stringTable = new String[Log.intConstants[9]];
        Log.stringTable[Log.intConstants[0]] = Log.decodeXor("", "");
        Log.stringTable[Log.intConstants[1]] = Log.decryptDesEmptyKey("", "");
        Log.stringTable[Log.intConstants[2]] = Log.decryptDes("", "");
        Log.stringTable[Log.intConstants[3]] = Log.decryptDes("", "");
        Log.stringTable[Log.intConstants[4]] = Log.decryptDes("", "");
        Log.stringTable[Log.intConstants[5]] = Log.decryptDes("", "");
        Log.stringTable[Log.intConstants[6]] = Log.decryptDesEmptyKey("", "");
        Log.stringTable[Log.intConstants[7]] = Log.decryptDesEmptyKey("", "");
        Log.stringTable[Log.intConstants[8]] = Log.decryptDesEmptyKey("", "");
    }
}
