/*
 * Holds a mutable blend setup: an enabled flag plus source and destination factors for color and,
 * separately, for alpha. Constructors and setters write these five fields directly, and getters
 * return them. The two- and three-argument forms copy the color pair into the alpha pair, and
 * isSeparate reports whether the two pairs differ. A static block fills a shared int table and
 * then a label table built from it, before any instance exists. toString interleaves those labels
 * with the field values.
 */
package net.elravan.render;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlBlendState {
    /**
     * Alpha factors equal the color factors unless they are set apart by setFactors with four
     * values or by a five-value setter.
     */
    private int srcFactorAlpha;
    private int dstFactorAlpha;
    private int dstFactor;
    private int srcFactor;
    /**
     * Shared table filled once in the static block; its entries serve as array indices, flag
     * values, the label count and the DES key length.
     */
    private static int[] constants;
    private boolean enabled;
    private static String[] labels;

    static {
        // Constants must be filled first, because initLabels sizes and indexes the label array
        // from them and the decoder starts its counters at constants[0].
        GlBlendState.initConstants();
        GlBlendState.initLabels();
    }

    public int getSrcFactor() {
        return this.srcFactor;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public GlBlendState() {
        // The enabled flag is constants[0] != 0, the source factor is constants[1] and the
        // destination is constants[0], and the alpha pair copies both.
        this(GlBlendState.constants[0] != 0, GlBlendState.constants[1], GlBlendState.constants[0]);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        // Appends the labels at indices constants[0] through constants[4] ahead of enabled,
        // srcFactor, dstFactor, srcFactorAlpha and dstFactorAlpha, in that order.
        return String.valueOf(new StringBuilder(GlBlendState.labels[GlBlendState.constants[0]]).append(this.enabled).append(GlBlendState.labels[GlBlendState.constants[1]]).append(this.srcFactor).append(GlBlendState.labels[GlBlendState.constants[2]]).append(this.dstFactor).append(GlBlendState.labels[GlBlendState.constants[3]]).append(this.srcFactorAlpha).append(GlBlendState.labels[GlBlendState.constants[4]]).append(this.dstFactorAlpha));
    }

    private static String decryptDes(final String value, final String key) {
        try {
            // Key bytes are a digest of the UTF-8 key, cut or zero-padded by Arrays.copyOf to
            // constants[6] bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), GlBlendState.constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Mode constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(GlBlendState.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public int getSrcFactorAlpha() {
        return this.srcFactorAlpha;
    }

    public GlBlendState(final boolean enabled) {
        this(enabled, GlBlendState.constants[1], GlBlendState.constants[0]);
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    public int getDstFactor() {
        return this.dstFactor;
    }

    public void setFactors(final int srcFactor, final int dstFactor, final int srcFactorAlpha, final int dstFactorAlpha) {
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
        this.srcFactorAlpha = srcFactorAlpha;
        this.dstFactorAlpha = dstFactorAlpha;
    }

    /**
     * A single pair sets color and alpha alike, so a later isSeparate call takes its equal-pair
     * branch.
     */
    public void setFactors(final int srcFactor, final int dstFactor) {
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
        this.srcFactorAlpha = srcFactor;
        this.dstFactorAlpha = dstFactor;
    }

    public void setEnabled() {
        // constants[1] is 1, so this always sets enabled to true.
        this.enabled = (GlBlendState.constants[1] != 0);
    }

    private static String decodeXorString(final String encoded, final String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = GlBlendState.constants[0];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = GlBlendState.constants[0];
        while (isLess(i, length)) {
            // The key index advances with i and wraps modulo the key length, so each key char is
            // reused every keyChars.length positions.
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        decoded = String.valueOf(sb);
        return decoded;
    }

    public void setState(final boolean enabled, final int srcFactor, final int dstFactor, final int srcFactorAlpha, final int dstFactorAlpha) {
        this.enabled = enabled;
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
        this.srcFactorAlpha = srcFactorAlpha;
        this.dstFactorAlpha = dstFactorAlpha;
    }

    public boolean isSeparate() {
        // Both color and alpha pairs must match to take this branch; any mismatch returns
        // constants[1] != 0, which is true.
        if (isEqual(this.srcFactor, this.srcFactorAlpha) && isEqual(this.dstFactor, this.dstFactorAlpha)) {
            return GlBlendState.constants[0] != 0;
        }
        return GlBlendState.constants[1] != 0;
    }

    public int getDstFactorAlpha() {
        return this.dstFactorAlpha;
    }

    public void setDisabled() {
        this.enabled = (GlBlendState.constants[0] != 0);
    }

    public GlBlendState(final boolean enabled, final int srcFactor, final int dstFactor) {
        this(enabled, srcFactor, dstFactor, srcFactor, dstFactor);
    }

    // Table of small integers used as indices, flags and sizes
    private static void initConstants() {
        (GlBlendState.constants = new int[7])[0] = (194 + 168 - 247 + 97 ^ 26 + 149 - 110 + 128) & (0xdf ^ 0xb6 ^ (0x4a ^ 0x36) ^ -" ".length());
        // Entries 1 to 3 are the string lengths 1, 2 and 3.
        GlBlendState.constants[1] = " ".length();
        GlBlendState.constants[2] = "  ".length();
        GlBlendState.constants[3] = "   ".length();
        GlBlendState.constants[4] = 0xc7 ^ 0xc3;
        GlBlendState.constants[5] = 8 ^ 0x42 ^ (0xd7 ^ 0x98);
        GlBlendState.constants[6] = 0xa7 ^ 0xaf;
    }

    // Labels used by toString
    private static void initLabels() {
        (GlBlendState.labels = new String[GlBlendState.constants[5]])[GlBlendState.constants[0]] = decodeXorString("", "");
        GlBlendState.labels[GlBlendState.constants[1]] = decodeXorString("", "");
        GlBlendState.labels[GlBlendState.constants[2]] = decodeXorString("", "");
        GlBlendState.labels[GlBlendState.constants[3]] = decodeXorString("", "");
        GlBlendState.labels[GlBlendState.constants[4]] = decryptDes("", "");
    }

    public void setState(final GlBlendState glBlendState) {
        // Copies all five fields; a null argument throws NullPointerException on this first read.
        this.enabled = glBlendState.enabled;
        this.srcFactor = glBlendState.srcFactor;
        this.dstFactor = glBlendState.dstFactor;
        this.srcFactorAlpha = glBlendState.srcFactorAlpha;
        this.dstFactorAlpha = glBlendState.dstFactorAlpha;
    }

    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    /**
     * Every other constructor delegates here, either directly or through the three-argument form.
     */
    public GlBlendState(final boolean enabled, final int srcFactor, final int dstFactor, final int srcFactorAlpha, final int dstFactorAlpha) {
        this.enabled = enabled;
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
        this.srcFactorAlpha = srcFactorAlpha;
        this.dstFactorAlpha = dstFactorAlpha;
    }
}
