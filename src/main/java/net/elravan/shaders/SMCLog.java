/*
 * A static logging facade over one Log4j logger: each public method puts a prefix from a string
 * table in front of the message and logs it at debug, info, warn or error level, and the format
 * variants run String.format first. The static initializer builds an int index table, then the
 * string table, then the logger. The string table is filled by two cipher-based decoders and an
 * XOR decoder. The string step reads the int table, so this order is required.
 */
package net.elravan.shaders;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SMCLog {
    private static final Logger LOGGER;
    private static int[] intConstants;
    private static String[] stringConstants;
    private static final String PREFIX;

    static {
        initIntConstants();
        initStringConstants();
        // Runs only after both tables exist, because it indexes the string table through the int
        // table.
        PREFIX = SMCLog.stringConstants[SMCLog.intConstants[0]];
        // With no argument, LogManager names the logger after the calling class.
        LOGGER = LogManager.getLogger();
    }

    public static void fine(final String message) {
        SMCLog.LOGGER.debug(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[4]]).append(message)));
    }

    /**
     * A plain less-than comparison, used as the loop condition in decodeXorKey.
     */
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    /**
     * Both the array size (slot 9) and each target slot (slots 0 to 8) come from intConstants, so
     * initIntConstants must already have run.
     */
    private static void initStringConstants() {
        (SMCLog.stringConstants = new String[SMCLog.intConstants[9]])[SMCLog.intConstants[0]] = decryptDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[1]] = decodeXorKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[2]] = decryptDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[3]] = decryptDesDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[4]] = decryptDesDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[5]] = decodeXorKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[6]] = decryptDesDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[7]] = decryptDesDigestKey("", "");
        SMCLog.stringConstants[SMCLog.intConstants[8]] = decryptDesDigestKey("", "");
    }

    /**
     * String.format runs before anything is logged, so a format that does not match its arguments
     * throws and nothing is written.
     */
    public static void info(final String format, final Object... args) {
        final String message = String.format(format, args);
        SMCLog.LOGGER.info(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[7]]).append(message)));
    }

    /**
     * Hashes the key text, then Arrays.copyOf cuts the digest down, or pads it with zeros, to
     * intConstants[8] bytes to form the DES key. It Base64-decodes the input, decrypts it and
     * reads the result as UTF-8. Any exception is printed and gives null.
     */
    private static String decryptDesDigestKey(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), SMCLog.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is the length of a two-space string, which matches
            // Cipher.DECRYPT_MODE.
            cipher.init(SMCLog.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Fills the table with the values 0..9
    private static void initIntConstants() {
        (SMCLog.intConstants = new int[10])[0] = (0x6e ^ 0x56 ^ (0x40 ^ 0x75)) & (0xae ^ 0xc5 ^ (0xee ^ 0x88) ^ -" ".length());
        // Entries 1 to 3 are the lengths of strings of one, two and three spaces.
        SMCLog.intConstants[1] = " ".length();
        SMCLog.intConstants[2] = "  ".length();
        SMCLog.intConstants[3] = "   ".length();
        // The + and - operators bind tighter than ^, so each side is summed before the two sums
        // are XORed.
        SMCLog.intConstants[4] = 43 + 156 - 41 + 36 ^ 114 + 104 - 152 + 132;
        SMCLog.intConstants[5] = 0x47 ^ 0x42;
        SMCLog.intConstants[6] = 0x64 ^ 0x62;
        SMCLog.intConstants[7] = 0x8e ^ 0x89;
        SMCLog.intConstants[8] = 0xb0 ^ 0xb8;
        // This entry sizes the string table, so it must exceed every slot index that
        // initStringConstants writes.
        SMCLog.intConstants[9] = 0 + 101 - 1 + 52 ^ 80 + 92 - 70 + 43;
    }

    public static void warning(final String format, final Object... args) {
        final String message = String.format(format, args);
        SMCLog.LOGGER.warn(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[6]]).append(message)));
    }

    public static void info(final String message) {
        SMCLog.LOGGER.info(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[3]]).append(message)));
    }

    public static void fine(final String format, final Object... args) {
        final String message = String.format(format, args);
        SMCLog.LOGGER.debug(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[8]]).append(message)));
    }

    /**
     * Plain and formatted versions of the same level read different prefix slots; for example,
     * this one uses slot 2 and formatted warning uses slot 6.
     */
    public static void warning(final String message) {
        SMCLog.LOGGER.warn(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[2]]).append(message)));
    }

    public static void severe(final String message) {
        SMCLog.LOGGER.error(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[1]]).append(message)));
    }

    // Base64-decodes the input and XORs it with the repeated key characters
    private static String decodeXorKey(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // keyIndex advances in step with i, and the modulo wraps it onto the key. For key "ab",
        // characters 0, 1 and 2 are XORed with a, b and a.
        int keyIndex = SMCLog.intConstants[0];
        final char[] chars = encoded.toCharArray();
        for (int length = chars.length, i = SMCLog.intConstants[0]; isLessThan(i, length); ++i) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    public static void severe(final String format, final Object... args) {
        final String message = String.format(format, args);
        SMCLog.LOGGER.error(String.valueOf(new StringBuilder(SMCLog.stringConstants[SMCLog.intConstants[5]]).append(message)));
    }

    /**
     * Unlike the DES variant, the full digest becomes the key bytes with no truncation. Exceptions
     * are printed and null is returned.
     */
    private static String decryptDigestKey(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(SMCLog.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
