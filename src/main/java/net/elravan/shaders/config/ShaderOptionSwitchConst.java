/*
 * Parses and renders a switch option that is recognized in source lines by the stored regular
 * expression PATTERN_CONST. parseOption turns a matching line into a hidden option, using the
 * pattern's name, value and description groups. matchesLine checks whether a line's captured name
 * fits this option, and getSourceLine rebuilds a line from stored pieces plus the name and value.
 * The static block must fill intConstants, then stringConstants, then compile the pattern, since
 * each step reads the arrays the previous one built.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.util.StrUtils;

public class ShaderOptionSwitchConst extends ShaderOptionSwitch {
    private static String[] stringConstants;
    private static final Pattern PATTERN_CONST;
    private static int[] intConstants;

    private static void initStringConstants() {
        // Five slots: the pattern, the three pieces of getSourceLine, and the path prefix removed
        // in parseOption.
        ShaderOptionSwitchConst.stringConstants = new String[ShaderOptionSwitchConst.intConstants[5]];
        ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[0]] = xorDecode("", "");
        ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[1]] = decryptDes("", "");
        ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[2]] = decryptString("", "");
        ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[3]] = xorDecode("", "");
        ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[4]] = decryptString("", "");
    }

    private static void initIntConstants() {
        ShaderOptionSwitchConst.intConstants = new int[7];
        // Evaluates to 0. It indexes the pattern string, and compared with zero it makes
        // checkUsed, the no-match case of matchesLine and the visibility set by parseOption all
        // false.
        ShaderOptionSwitchConst.intConstants[0] = (0xC5 ^ 0xAB ^ (0x99 ^ 0x93)) & (0xE ^ 0x54 ^ (0x8A ^ 0xB7) ^ -" ".length());
        ShaderOptionSwitchConst.intConstants[1] = " ".length();
        ShaderOptionSwitchConst.intConstants[2] = "  ".length();
        ShaderOptionSwitchConst.intConstants[3] = "   ".length();
        // Evaluates to 4, the index of the path prefix.
        ShaderOptionSwitchConst.intConstants[4] = 0x51 ^ 0x55;
        ShaderOptionSwitchConst.intConstants[5] = "     ".length();
        // Addition binds tighter than ^, so this is 204 ^ 196 = 8, the DES key length in bytes.
        ShaderOptionSwitchConst.intConstants[6] = 45 + 91 - -8 + 60 ^ 118 + 30 - 5 + 53;
    }

    static {
        initIntConstants();
        initStringConstants();
        // Compiled once and shared by every instance and by parseOption.
        PATTERN_CONST = Pattern.compile(ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[0]]);
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    public ShaderOptionSwitchConst(final String name, final String description, final String value, final String path) {
        super(name, description, value, path);
    }

    @Override
    public String getSourceLine() {
        // The value is appended twice, each time after its own stored separator.
        return String.valueOf(new StringBuilder(ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[1]]).append(this.getName()).append(ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[2]]).append(this.getValue()).append(ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[3]]).append(this.getValue()));
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public boolean checkUsed() {
        // Always false, since intConstants[0] is 0.
        return ShaderOptionSwitchConst.intConstants[0] != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    @Override
    public boolean matchesLine(final String line) {
        final Matcher matcher = ShaderOptionSwitchConst.PATTERN_CONST.matcher(line);
        if (isZero(matcher.matches() ? 1 : 0)) {
            // A line that does not fit the pattern never matches any option.
            return ShaderOptionSwitchConst.intConstants[0] != 0;
        }
        final String lineName = matcher.group(ShaderOptionSwitchConst.intConstants[1]);
        // String.matches treats the option name as a regular expression that must cover the whole
        // captured name, so a name containing characters such as '.' can match other names as
        // well.
        return lineName.matches(this.getName());
    }

    // Decrypts a Base64 string with DES, the key being the first 8 bytes of the digest of s2.
    private static String decryptDes(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            // The digest is truncated to the 8 bytes that DES needs.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), ShaderOptionSwitchConst.intConstants[6]), "DES");
            final Cipher instance2 = Cipher.getInstance("DES");
            // Mode value 2 is Cipher.DECRYPT_MODE.
            instance2.init(ShaderOptionSwitchConst.intConstants[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Failures are printed and give null rather than an exception.
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    // Decrypts a Base64 string with a key derived from the digest of s2.
    private static String decryptString(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            // Here the whole digest becomes the key, without truncation.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance2 = Cipher.getInstance("");
            instance2.init(ShaderOptionSwitchConst.intConstants[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeating key s2.
    private static String xorDecode(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // The key index starts at 0 and wraps by modulo, so with a 2-character key, input
        // characters 0 to 3 use key characters 0, 1, 0, 1.
        int length = ShaderOptionSwitchConst.intConstants[0];
        final char[] charArray2 = s3.toCharArray();
        int n = "".length();
        final int length2 = charArray2.length;
        while (isLessThan(n, length2)) {
            final char c = charArray2[n];
            sb.append((char)(c ^ charArray[length % charArray.length]));
            ++length;
            ++n;
        }
        return String.valueOf(sb);
    }

    public static ShaderOption parseOption(final String line, String path) {
        final Matcher matcher = ShaderOptionSwitchConst.PATTERN_CONST.matcher(line);
        if (isZero(matcher.matches() ? 1 : 0)) {
            // Lines outside the pattern give null rather than throwing.
            return null;
        }
        // Groups 1, 2 and 3 hold name, value and description. A group that took no part in the
        // match returns null, so value and description may be null.
        final String name = matcher.group(ShaderOptionSwitchConst.intConstants[1]);
        final String value = matcher.group(ShaderOptionSwitchConst.intConstants[2]);
        final String description = matcher.group(ShaderOptionSwitchConst.intConstants[3]);
        // A missing or empty name also gives null, and no option is created.
        if (isNotNull(name) && isPositive(name.length())) {
            // The stored path has a fixed stored prefix removed by StrUtils.removePrefix.
            path = StrUtils.removePrefix(path, ShaderOptionSwitchConst.stringConstants[ShaderOptionSwitchConst.intConstants[4]]);
            final ShaderOption shaderOption = new ShaderOptionSwitchConst(name, description, value, path);
            // intConstants[0] is 0, so every parsed option starts hidden.
            shaderOption.setVisible(ShaderOptionSwitchConst.intConstants[0] != 0);
            return shaderOption;
        }
        return null;
    }
}
