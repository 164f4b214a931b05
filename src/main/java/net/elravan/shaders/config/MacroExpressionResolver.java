/*
 * Resolves the names that appear in shader macro expressions. A name that starts with the prefix
 * in string slot 0 becomes a constant TRUE or FALSE function, depending on whether the rest of the
 * name is a key in the macro map. Any other name is followed from key to value through the map,
 * then parsed as an integer and returned as a float constant, or as 0 with a warning if parsing
 * fails. The static block fills the int table before the string table, because the string setup
 * and both cipher helpers index into the int table.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.elravan.expr.ConstantFloat;
import net.elravan.expr.FunctionBool;
import net.elravan.expr.FunctionType;
import net.elravan.expr.IExpression;
import net.elravan.expr.IExpressionResolver;

public class MacroExpressionResolver implements IExpressionResolver {
    /**
     * Maps macro names to their values; it serves both the defined test and the
     * reference-following lookup in getExpression.
     */
    private Map<String, String> mapMacroValues = null;
    private static int[] intConstants;
    private static String[] stringConstants;

    public MacroExpressionResolver(Map<String, String> mapMacroValues) {
        this.mapMacroValues = mapMacroValues;
    }

    private static void initIntConstants() {
        // Four slots, indexed 0 to 3 by the lengths of the literals used as subscripts; slot 0 is
        // 3 & ~3, which is zero.
        intConstants = new int[4];
        intConstants["".length()] = ("   ".length() & ~"   ".length());
        intConstants[" ".length()] = " ".length();
        intConstants["  ".length()] = "  ".length();
        // Slot 3 is the DES key length used in decryptDes.
        intConstants["   ".length()] = (0xb3 ^ 0xbb);
    }

    static {
        // The order is required: initStringConstants and the cipher helpers read intConstants, so
        // it must already be filled.
        MacroExpressionResolver.initIntConstants();
        MacroExpressionResolver.initStringConstants();
    }

    /**
     * Hashes the password into key bytes and Base64-decodes the input before the Blowfish pass.
     * Any exception prints its stack trace and returns null, and that null is stored in the string
     * slot.
     */
    private static String decryptBlowfish(String encrypted, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Slot 2 holds 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants["  ".length()], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return decrypted;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest down, or zero-pads it, to the key length in slot 3,
            // because DES takes a key of fixed size.
            keyBytes = Arrays.copyOf(keyBytes, intConstants["   ".length()]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants["  ".length()], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return decrypted;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    @Override
    public IExpression getExpression(String name) {
        String prefix = stringConstants[intConstants["".length()]];
        // This is the defined test: with the map {A=1}, the prefix followed by A yields TRUE, and
        // the prefix followed by B yields FALSE, whatever the values are.
        if (nz(name.startsWith(prefix) ? 1 : 0)) {
            String macroName = name.substring(prefix.length());
            FunctionBool result;
            if (nz(this.mapMacroValues.containsKey(macroName) ? 1 : 0)) {
                result = new FunctionBool(FunctionType.TRUE, null);
            }
            else {
                result = new FunctionBool(FunctionType.FALSE, null);
            }
            return result;
        }
        // Follow macro references until the name no longer maps to another macro or comes round again
        Set<String> seen = new HashSet<String>();
        // The seen set ends cycles. With A→B and B→A, starting at A, the loop adds A and moves to
        // B, adds B and moves to A, then seen.add(A) fails and name stays A. A null value or a
        // self-mapping also stops the loop.
        while (!isZero(this.mapMacroValues.containsKey(name) ? 1 : 0) && seen.add(name)) {
            String value = this.mapMacroValues.get(name);
            if (!isNotNull(value)) {
                break;
            }
            if (!nz(value.equals(name) ? 1 : 0)) {
                name = value;
                continue;
            }
            break;
        }
        // Integer.MIN_VALUE is the fallback, so any result equal to it is treated as a failure.
        final int number = Config.parseInt(name, Integer.MIN_VALUE);
        if (eq(number, Integer.MIN_VALUE)) {
            // The warning text is string slot 1 followed by the unresolved name.
            Config.warn(String.valueOf(new StringBuilder(stringConstants[intConstants[" ".length()]]).append(name)));
            return new ConstantFloat(0.0f);
        }
        // The int is widened to float, which loses exactness above 2^24; for example, 16777217
        // becomes 16777216.
        return new ConstantFloat(number);
    }

    private static boolean eq(int n, int n2) {
        return n == n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean nz(int n) {
        return n != 0;
    }

    private static void initStringConstants() {
        // Sized by slot 2, giving room for the two strings stored below.
        stringConstants = new String[intConstants["  ".length()]];
        stringConstants[intConstants["".length()]] = decryptDes("", "");
        stringConstants[intConstants[" ".length()]] = decryptBlowfish("", "");
    }
}
