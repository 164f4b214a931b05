/*
 * Float expression bound to one float shader parameter and up to two indices into it. eval hands
 * both indices to the parameter's own eval. toString renders the parameter followed by the chosen
 * index names, joined by pieces from the static strings table. The shorter constructors fill any
 * missing index with 0, and the static initializer fills the constants table before the strings
 * table that is sized and indexed from it.
 */
package net.elravan.shaders.uniform;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionFloat;

public class ShaderParameterIndexed implements IExpressionFloat
{
    /**
     * The parameter that is evaluated; its index-name arrays also decide the shape of toString.
     */
    private ShaderParameterFloat type;
    /**
     * index1 picks from getIndexNames1 and index2 from getIndexNames2; toString needs each to fall
     * inside its array whenever that array is non-null.
     */
    private int index1;
    private int index2;
    private static String[] strings;
    private static int[] constants;
    
    public ShaderParameterIndexed(final ShaderParameterFloat type) {
        // constants[0] is 0, so both indices become 0.
        this(type, ShaderParameterIndexed.constants[0], ShaderParameterIndexed.constants[0]);
    }
    
    public ShaderParameterIndexed(final ShaderParameterFloat type, final int index1) {
        this(type, index1, ShaderParameterIndexed.constants[0]);
    }
    
    public ShaderParameterIndexed(final ShaderParameterFloat type, final int index1, final int index2) {
        this.type = type;
        this.index1 = index1;
        this.index2 = index2;
    }
    
    /**
     * The form is chosen from the parameter's name arrays at call time, not from the constructor
     * used: a parameter with one name list and index1 = 2 prints the parameter, strings[0], then
     * its third name.
     */
    @Override
    public String toString() {
        String text;
        if (isNull(this.type.getIndexNames1())) {
            text = String.valueOf(this.type);
        }
        else if (isNull(this.type.getIndexNames2())) {
            text = this.type + ShaderParameterIndexed.strings[ShaderParameterIndexed.constants[0]] + this.type.getIndexNames1()[this.index1];
        }
        else {
            // The two-index form puts strings[1] before the first index name and strings[2] before
            // the second.
            text = this.type + ShaderParameterIndexed.strings[ShaderParameterIndexed.constants[1]] + this.type.getIndexNames1()[this.index1] + ShaderParameterIndexed.strings[ShaderParameterIndexed.constants[2]] + this.type.getIndexNames2()[this.index2];
        }
        return text;
    }
    
    @Override
    public ExpressionType getExpressionType() {
        return ExpressionType.FLOAT;
    }
    
    @Override
    public float eval() {
        // The indices are passed through as stored, with no bounds check here.
        return this.type.eval(this.index1, this.index2);
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    private static void initConstants() {
        (ShaderParameterIndexed.constants = new int[5])[0] = 0;
        ShaderParameterIndexed.constants[1] = 1;
        ShaderParameterIndexed.constants[2] = 2;
        ShaderParameterIndexed.constants[3] = 3;
        ShaderParameterIndexed.constants[4] = 8;
    }
    
    private static void initStrings() {
        (ShaderParameterIndexed.strings = new String[ShaderParameterIndexed.constants[3]])[ShaderParameterIndexed.constants[0]] = decrypt("", "");
        ShaderParameterIndexed.strings[ShaderParameterIndexed.constants[1]] = decryptDes("", "");
        ShaderParameterIndexed.strings[ShaderParameterIndexed.constants[2]] = decodeXor("", "");
    }
    
    // Base64-decodes the text, then XORs each character with the repeating key
    private static String decodeXor(String encoded, final String key) {
        // Unlike the two decrypt helpers this has no try/catch, so input that is not valid Base64
        // throws IllegalArgumentException out of the static initializer.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ShaderParameterIndexed.constants[0];
        final char[] encodedChars = encoded.toCharArray();
        for (int length = encodedChars.length, k = ShaderParameterIndexed.constants[0]; isLess(k, length); ++k) {
            final char c = encodedChars[k];
            // keyIndex advances with k, so with a three-character key, characters 0 to 5 are XORed
            // with key characters 0, 1, 2, 0, 1, 2.
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(stringBuilder);
    }
    
    // Base64 text decrypted with a key derived from the digest of the given key
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ShaderParameterIndexed.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Returns null on any failure instead of throwing, so class loading continues with a
            // null slot.
            e.printStackTrace();
            return null;
        }
    }
    
    // Base64 text decrypted with DES, keyed by the first 8 bytes of the digest of the given key
    private static String decryptDes(final String encoded, final String key) {
        try {
            // Arrays.copyOf cuts the digest to the 8 bytes a DES key takes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ShaderParameterIndexed.constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ShaderParameterIndexed.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    static {
        // initStrings reads the constants table, so initConstants must run first.
        initConstants();
        initStrings();
    }
}
