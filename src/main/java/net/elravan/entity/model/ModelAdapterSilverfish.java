/*
 * Adapts the silverfish entity model so that model parts can be looked up by string name, and
 * builds a silverfish renderer around a supplied model. The part names are decoded once, in the
 * static initializer. initIndices fills a table of small integers, then initNames uses that table
 * to size the names array and pick its slots, so the two must run in that order and before any
 * constructor or lookup reads names. getModelRendererNames returns slots 3 through 12. Slots 1 and
 * 2 hold the prefixes that getModelRenderer matches; the 1-based number after the prefix picks a
 * body or wing renderer, which is read by reflection.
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
import net.minecraft.client.model.ModelSilverfish;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSilverfish;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterSilverfish extends ModelAdapter {
    /**
     * Table of small integers set by initIndices; its entries act as array slots, lengths and
     * arguments, for example indices[3] is 2 and indices[10] is 8.
     */
    private static int[] indices;
    /**
     * Thirteen decoded strings: slot 0 is passed to the superclass, slots 1 and 2 are the body and
     * wing prefixes, and slots 3 to 12 are the renderer names; a slot holds null if its decrypt
     * helper failed.
     */
    private static String[] names;

    /**
     * These predicate wrappers carry the type, prefix, null and bounds checks in getModelRenderer.
     */
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean lessThan(final int i, final int limit) {
        return i < limit;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    // Base64-decodes the data, then XORs each char with the repeating key
    private static String decodeXor(final String data, final String key) {
        // The decoded bytes are read back as UTF-8 text before the XOR, so the key is applied per
        // char, not per byte; key_index starts at indices[0], which is 0.
        final String base64_decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        int key_index = ModelAdapterSilverfish.indices[0];
        for (char c : base64_decoded.toCharArray()) {
            // The key position wraps: with a three-char key, the fourth char is XORed with key
            // char 0 again.
            decoded.append((char) (c ^ key.toCharArray()[key_index % key.toCharArray().length]));
            key_index++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts Base64 data with a key derived from the digest of the given key
    private static String decryptDigestKey(final String data, final String key) {
        try {
            final MessageDigest sha = MessageDigest.getInstance(new String(new byte[0]));
            // The whole digest becomes the key bytes, so the key length equals the digest length.
            final byte[] key_byte = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key_byte, new String(new byte[0]));
            final Cipher cipher = Cipher.getInstance(new String(new byte[0]));
            // indices[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            cipher.init(ModelAdapterSilverfish.indices[3], secretKeySpec);
            final byte[] decrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from algorithm lookup to a bad block, is printed and becomes a null
            // return, which initNames then stores as that name.
            e.printStackTrace();
            return null;
        }
    }

    // DES decryption with the digest of the key truncated to 8 bytes
    private static String decryptDes(final String data, final String key) {
        try {
            final MessageDigest sha = MessageDigest.getInstance(new String(new byte[0]));
            // indices[10] is 8, so Arrays.copyOf keeps only the first eight digest bytes as the
            // DES key.
            final byte[] key_byte = Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), ModelAdapterSilverfish.indices[10]);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key_byte, new String("DES"));
            final Cipher cipher = Cipher.getInstance(new String("DES"));
            // Decrypt mode, through the same indices[3] value as in decryptDigestKey.
            cipher.init(ModelAdapterSilverfish.indices[3], secretKeySpec);
            final byte[] decrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ModelAdapterSilverfish() {
        // Static initialization has already filled names by the time any instance is built, so
        // slot 0 is ready here.
        super(EntitySilverfish.class, ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[0]], 0.3f);
    }

    @Override
    public ModelBase makeModel() {
        return new ModelSilverfish();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase model, final String modelPart) {
        // A model of any other type yields null instead of failing at the cast below.
        if (isZero((model instanceof ModelSilverfish) ? 1 : 0)) {
            return null;
        }
        final ModelSilverfish modelSilverfish = (ModelSilverfish) model;
        // indices[1] is 1, so slot 1 holds the body-part prefix.
        final String bodyPart = ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[1]];
        if (isNonZero(modelPart.startsWith(bodyPart) ? 1 : 0)) {
            // A null array from the reflective read makes the lookup return null.
            final ModelRenderer[] renderers = (ModelRenderer[]) Reflector.getFieldValue(modelSilverfish, Reflector.ModelSilverfish_bodyParts);
            if (isNull(renderers)) {
                return null;
            }
            final String suffix = modelPart.substring(bodyPart.length());
            // indices[2] is -1 and is passed as the second argument; for example, the prefix
            // followed by "3" parses to 3.
            int index = Config.parseInt(suffix, ModelAdapterSilverfish.indices[2]);
            // part names are 1-based
            --index;
            // Continuing the example, 3 becomes index 2 and returns renderers[2] when the array
            // has at least three entries; a result of -1 becomes -2 and, like an index past the
            // end, returns null.
            return (isNonNegative(index) && lessThan(index, renderers.length)) ? renderers[index] : null;
        } else {
            // Slot 2 holds the wing prefix; it is tried only when the body prefix fails, so a name
            // that starts with both resolves as a body part.
            final String wingPart = ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[3]];
            if (isNonZero(modelPart.startsWith(wingPart) ? 1 : 0)) {
                final ModelRenderer[] renderers = (ModelRenderer[]) Reflector.getFieldValue(modelSilverfish, Reflector.ModelSilverfish_wingParts);
                if (isNull(renderers)) {
                    return null;
                }
                final String suffix = modelPart.substring(wingPart.length());
                // Same 1-based parsing and bounds check as in the body branch.
                int index = Config.parseInt(suffix, ModelAdapterSilverfish.indices[2]);
                --index;
                return (isNonNegative(index) && lessThan(index, renderers.length)) ? renderers[index] : null;
            } else {
                // A name matching neither prefix has no renderer.
                return null;
            }
        }
    }

    @Override
    public String[] getModelRendererNames() {
        // Ten entries: indices[5] to indices[11] give slots 3 to 9, then indices[4], indices[12]
        // and indices[13] give 10, 11 and 12, so slots 3 to 12 come out in ascending order.
        return new String[] {
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[5]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[6]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[7]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[8]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[9]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[10]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[11]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[4]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[12]],
                ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[13]]
        };
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        // Each call builds a fresh renderer from the current client's render manager, then
        // replaces its model and shadow size with the arguments.
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderSilverfish renderSilverfish = new RenderSilverfish(renderManager);
        renderSilverfish.mainModel = modelBase;
        renderSilverfish.shadowSize = shadowSize;
        return renderSilverfish;
    }

    /**
     * Some values come from string lengths: " " gives 1, "  " gives 2, "   " gives 3, and the
     * negation gives -1; indices[14] is 13, the length of the names array.
     */
    private static void initIndices() {
        (ModelAdapterSilverfish.indices = new int[15])[0] = 0;
        ModelAdapterSilverfish.indices[1] = " ".length();
        ModelAdapterSilverfish.indices[2] = -" ".length();
        ModelAdapterSilverfish.indices[3] = "  ".length();
        ModelAdapterSilverfish.indices[4] = 10;
        ModelAdapterSilverfish.indices[5] = "   ".length();
        ModelAdapterSilverfish.indices[6] = 4;
        ModelAdapterSilverfish.indices[7] = 5;
        ModelAdapterSilverfish.indices[8] = 6;
        ModelAdapterSilverfish.indices[9] = 7;
        ModelAdapterSilverfish.indices[10] = 8;
        ModelAdapterSilverfish.indices[11] = 9;
        ModelAdapterSilverfish.indices[12] = 11;
        ModelAdapterSilverfish.indices[13] = 12;
        ModelAdapterSilverfish.indices[14] = 13;
    }

    private static void initNames() {
        // With 13 slots, each of slots 0 to 12 is assigned exactly once below.
        ModelAdapterSilverfish.names = new String[ModelAdapterSilverfish.indices[14]];
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[0]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[1]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[3]] = decryptDigestKey("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[5]] = decryptDes("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[6]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[7]] = decryptDes("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[8]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[9]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[10]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[11]] = decryptDigestKey("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[4]] = decodeXor("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[12]] = decryptDes("", "");
        ModelAdapterSilverfish.names[ModelAdapterSilverfish.indices[13]] = decryptDigestKey("", "");
    }

    static {
        // initIndices must run first, because initNames and every decode helper read the table.
        initIndices();
        initNames();
    }
}
