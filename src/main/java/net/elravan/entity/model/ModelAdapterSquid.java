/*
 * Lets a squid model be addressed by part name. The constructor registers the adapter for
 * EntitySquid, makeModel and makeEntityRender build a new ModelSquid and its RenderSquid, and
 * getModelRenderer maps a part name to the body or to one tentacle read by reflection. The part
 * names and other text come from a table of strings that the static initializer fills once, at
 * class load, by Base64-decoding text and then decrypting it with DES, another cipher, or a
 * repeating XOR key. The small integers used as indices and cipher modes sit in a second table,
 * which must be filled first.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSquid;
import net.minecraft.client.renderer.entity.RenderSquid;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterSquid extends ModelAdapter {
    /**
     * Filled by initIntConstants; every other static method indexes it, so it must be set before
     * stringConstants is built.
     */
    private static int[] intConstants;
    /**
     * Twelve decoded strings: slot 0 is the adapter's name, slot 1 the body part name, slot 2 the
     * tentacle prefix, and slots 3 to 11 the names returned by getModelRendererNames.
     */
    private static String[] stringConstants;

    private static void initStringConstants() {
        // intConstants[13] is 12, so each slot from 0 to 11 is assigned exactly once below; a
        // decoder that fails leaves null in its slot.
        stringConstants = new String[intConstants[13]];
        stringConstants[intConstants[0]] = decryptDesString("", "");
        stringConstants[intConstants[1]] = decryptDesString("", "");
        stringConstants[intConstants[2]] = decodeXorString("", "");
        stringConstants[intConstants[5]] = decodeXorString("", "");
        stringConstants[intConstants[6]] = decryptCipherString("", "");
        stringConstants[intConstants[7]] = decryptCipherString("", "");
        stringConstants[intConstants[8]] = decryptDesString("", "");
        stringConstants[intConstants[9]] = decryptDesString("", "");
        stringConstants[intConstants[10]] = decryptDesString("", "");
        stringConstants[intConstants[4]] = decryptDesString("", "");
        stringConstants[intConstants[11]] = decryptDesString("", "");
        stringConstants[intConstants[12]] = decodeXorString("", "");
    }

    public ModelAdapterSquid() {
        super(EntitySquid.class, stringConstants[intConstants[0]], 0.7f);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptCipherString(final String input, final String key) {
        try {
            final SecretKeySpec signingKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher decryptCipher = Cipher.getInstance("");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            decryptCipher.init(intConstants[2], signingKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown algorithm, bad Base64 or bad padding, is printed and
            // turned into null for the caller's slot.
            return null;
        }
    }

    private static String decodeXorString(final String input, final String key) {
        // Base64-decodes the input into UTF-8 text, then XORs that text against the key.
        return decodeXorString0(new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8), key);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    static {
        // Order matters: initStringConstants reads intConstants, so the integer table is built
        // first.
        initIntConstants();
        initStringConstants();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase model, final String modelPart) {
        // A model that is not a ModelSquid has no parts this adapter knows, so the lookup yields
        // null.
        if (isZero((model instanceof ModelSquid) ? 1 : 0)) {
            return null;
        }
        final ModelSquid modelSquid = (ModelSquid) model;
        if (isNonZero(modelPart.equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
            return (ModelRenderer) Reflector.getFieldValue(modelSquid, Reflector.ModelSquid_body);
        }
        final String tentaclePrefix = stringConstants[intConstants[2]];
        if (isNonZero(modelPart.startsWith(tentaclePrefix) ? 1 : 0)) {
            final ModelRenderer[] tentacles = (ModelRenderer[]) Reflector.getFieldValue(modelSquid, Reflector.ModelSquid_tentacles);
            ModelRenderer modelRenderer;
            if (isNull(tentacles)) {
                modelRenderer = null;
            } else {
                // The text after the prefix is parsed with -1 as the second argument, then one is
                // subtracted, so part numbers count from 1: a suffix of 3 selects tentacles[2].
                int index = Config.parseInt(modelPart.substring(tentaclePrefix.length()), intConstants[3]);
                index += intConstants[3];
                // An index below zero, or at or past the array length, gives null instead of
                // throwing.
                if (isNonNegative(index) && isLessThan(index, tentacles.length)) {
                    modelRenderer = tentacles[index];
                } else {
                    modelRenderer = null;
                }
            }
            return modelRenderer;
        }
        // Names that match neither the body name nor the tentacle prefix resolve to null.
        return null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public ModelBase makeModel() {
        return new ModelSquid();
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static void initIntConstants() {
        // Values by slot: slots 0, 1 and 2 hold their own index, slot 3 holds -1, slot 4 holds 9,
        // slots 5 to 10 hold 3 to 8, and slots 11 to 13 hold 10 to 12.
        intConstants = new int[14];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = -" ".length();
        intConstants[4] = 9;
        intConstants[5] = "   ".length();
        intConstants[6] = "    ".length();
        intConstants[7] = 5;
        intConstants[8] = 6;
        intConstants[9] = 7;
        intConstants[10] = 8;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
    }

    private static String decryptDesString(final String input, final String key) {
        try {
            // The digest is cut to its first 8 bytes (intConstants[10]) because a DES key is 8
            // bytes long.
            final SecretKeySpec signingKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            final Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(intConstants[2], signingKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String[] getModelRendererNames() {
        // Reads slots 3 through 11 in ascending order, since intConstants at 5, 6, 7, 8, 9, 10, 4,
        // 11 and 12 hold 3 to 11; a new array is built on every call.
        return new String[]{stringConstants[intConstants[5]], stringConstants[intConstants[6]], stringConstants[intConstants[7]], stringConstants[intConstants[8]], stringConstants[intConstants[9]], stringConstants[intConstants[10]], stringConstants[intConstants[4]], stringConstants[intConstants[11]], stringConstants[intConstants[12]]};
    }

    // XORs each character of the decoded text with the repeating key
    private static String decodeXorString0(String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = intConstants[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int n2 = intConstants[0];
        while (isLessThan(n2, length)) {
            // The key index wraps by modulo: with a 3-character key, the fifth character (index 4)
            // is XORed with key character 1.
            sb.append((char) (charArray2[n2] ^ charArray[n % charArray.length]));
            ++n;
            ++n2;
        }
        return String.valueOf(sb);
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        // Each call builds a new RenderSquid bound to the client's shared render manager.
        return new RenderSquid(Minecraft.getMinecraft().getRenderManager(), modelBase, shadowSize);
    }
}
