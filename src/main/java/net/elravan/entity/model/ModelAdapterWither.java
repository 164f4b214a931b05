/*
 * Supplies the wither entity's model pieces: it builds a ModelWither, lists the part names it
 * accepts, resolves a part name to a ModelRenderer, and builds a RenderWither that draws a given
 * model with a given shadow size. The entity name and part names come from stringTable, filled
 * once in the static initializer by running fixed inputs through the three decoders, with most
 * indexes taken from intConstants. getModelRenderer maps a name made of a prefix and a 1-based
 * number onto the body-part or head array, which it reads from the model by reflection.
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
import net.minecraft.client.model.ModelWither;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderWither;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterWither extends ModelAdapter
{
    /**
     * Names shared by every instance; written only in initStringTable and read afterwards.
     */
    private static String[] stringTable;
    /**
     * Index and size constants; most array sizes and indexes in this class go through this array
     * instead of literals.
     */
    private static int   [] intConstants;

    /**
     * intConstants must be filled first, because initStringTable sizes and indexes the table with
     * it and the decoders read it too; swapping these two calls would dereference a null array.
     */
    static
    {
        initIntConstants();
        initStringTable();
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    /**
     * Decrypts Base64 text. The key is the digest of s2's UTF-8 bytes, and the cipher is
     * initialised in mode intConstants[3], which is 2, Cipher.DECRYPT_MODE. The plaintext is read
     * as UTF-8. Any failure prints the stack trace and yields null, so a stringTable entry built
     * here can be null.
     */
    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ModelAdapterWither.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int i, int i2)
    {
        return i < i2;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    /**
     * Base64-decodes s to text, then XORs each character with the key character at running
     * position n modulo the key length, so the key repeats. For key "ab", characters 0, 1 and 2
     * are XORed with a, b and a.
     */
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ModelAdapterWither.intConstants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = ModelAdapterWither.intConstants[0]; i < length; ++i, ++n) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
        }
        return String.valueOf(sb);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelWither(0.0F);
    }

    /**
     * Builds a new array on each call, sized by intConstants[4], and fills six slots from
     * stringTable; these are the names callers may pass to getModelRenderer.
     */
    @Override
    public String[] getModelRendererNames() {
        final String[] names = new String[ModelAdapterWither.intConstants[4]];
        names[ModelAdapterWither.intConstants[0]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[5]];
        names[ModelAdapterWither.intConstants[1]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[6]];
        names[ModelAdapterWither.intConstants[3]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[7]];
        names[ModelAdapterWither.intConstants[5]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[4]];
        names[ModelAdapterWither.intConstants[6]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[8]];
        names[ModelAdapterWither.intConstants[7]] = ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[9]];
        return names;
    }

    /**
     * Works like decryptAes but uses DES. The digest of s2 is cut to intConstants[9] bytes to form
     * the key. Failures print a stack trace and return null.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ModelAdapterWither.intConstants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ModelAdapterWither.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Passes EntityWither, the name at stringTable[0] and 0.5 to ModelAdapter.
     */
    public ModelAdapterWither() {
        super(EntityWither.class, ModelAdapterWither.stringTable[0], 0.5f);
    }

    private static boolean isNonNegative(int i)
    {
        return i >= 0;
    }

    /**
     * Returns null for a model that is not a ModelWither, for a name matching neither prefix, when
     * the reflected array is null, or when the number after the prefix falls outside the array.
     */
    @Override
    public ModelRenderer getModelRenderer(final ModelBase base, final String modelPart) {
        if (isZero(base instanceof ModelWither ? 1 : 0)) {
            return null;
        }
        final ModelWither modelWither = (ModelWither)base;
        // Body-part names are tested first, so a name that starts with both prefixes resolves
        // against the body parts.
        final String bodyPartPrefix = ModelAdapterWither.stringTable[1];
        if (isNonZero(modelPart.startsWith(bodyPartPrefix) ? 1 : 0)) {
            final ModelRenderer[] bodyParts = (ModelRenderer[])Reflector.getFieldValue(modelWither, Reflector.ModelWither_bodyParts);
            if (isNull(bodyParts)) {
                return null;
            }
            ModelRenderer renderer;
            // The suffix is parsed with intConstants[2], -1, as the second argument, and then
            // intConstants[1], 1, is subtracted, so numbering is 1-based. The prefix plus 1 gives
            // index 0, and the prefix plus 3 gives index 2. A parsed 0 becomes -1 and is rejected,
            // and the check against bodyParts.length keeps the read in bounds.
            if (isNonNegative(Config.parseInt(modelPart.substring(bodyPartPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1]) && isLessThan(Config.parseInt(modelPart.substring(bodyPartPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1], bodyParts.length)) {
                final int index = Config.parseInt(modelPart.substring(bodyPartPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1];
                renderer = bodyParts[index];
            }
            else {
                renderer = null;
            }
            return renderer;
        }
        // Head names follow the same 1-based scheme, checked against the heads array read by
        // reflection.
        final String headPrefix = ModelAdapterWither.stringTable[3];
        if (isNonZero(modelPart.startsWith(headPrefix) ? 1 : 0)) {
            final ModelRenderer[] heads = (ModelRenderer[])Reflector.getFieldValue(modelWither, Reflector.ModelWither_heads);
            if (isNull(heads)) {
                return null;
            }
            ModelRenderer renderer;
            if (isNonNegative(Config.parseInt(modelPart.substring(headPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1]) && isLessThan(Config.parseInt(modelPart.substring(headPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1], heads.length)) {
                final int index = Config.parseInt(modelPart.substring(headPrefix.length()), ModelAdapterWither.intConstants[2]) - ModelAdapterWither.intConstants[1];
                renderer = heads[index];
            }
            else {
                renderer = null;
            }
            return renderer;
        }
        return null;
    }

    /**
     * Builds a fresh RenderWither on the game's shared RenderManager, then overwrites mainModel
     * and shadowSize, so the renderer draws the caller's model and not the one its constructor
     * set.
     */
    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderWither renderWither = new RenderWither(renderManager);
        renderWither.mainModel = modelBase;
        renderWither.shadowSize = shadowSize;
        return renderWither;
    }

    /**
     * Sizes the table by intConstants[10] and fills nine entries from fixed inputs through the
     * three decoders; an entry is null if its decryption fails.
     */
    private static void initStringTable() {
        ModelAdapterWither.stringTable = new String[ModelAdapterWither.intConstants[10]];
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[0]] = decodeXor("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[1]] = decryptAes("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[3]] = decodeXor("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[5]] = decryptDes("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[6]] = decryptDes("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[7]] = decodeXor("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[4]] = decryptAes("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[8]] = decryptAes("", "");
        ModelAdapterWither.stringTable[ModelAdapterWither.intConstants[9]] = decodeXor("", "");
    }

    /**
     * Fills the index constants used throughout the class. Entries 1, 2, 3 and 5 come from string
     * lengths and are 1, -1, 2 and 3.
     */
    private static void initIntConstants() {
        (ModelAdapterWither.intConstants = new int[11])[0] = ((43 + 53 - -40 + 87 ^ 129 + 129 - 235 + 128) & (234 + 187 - 235 + 64 ^ 55 + 163 - 83 + 43 ^ -" ".length()));
        ModelAdapterWither.intConstants[1] = " ".length();
        ModelAdapterWither.intConstants[2] = -" ".length();
        ModelAdapterWither.intConstants[3] = "  ".length();
        ModelAdapterWither.intConstants[4] = (0x79 ^ 0x2D ^ (0x42 ^ 0x10));
        ModelAdapterWither.intConstants[5] = "   ".length();
        ModelAdapterWither.intConstants[6] = (0x36 ^ 0x9 ^ (0x34 ^ 0xF));
        ModelAdapterWither.intConstants[7] = (0xA6 ^ 0xA3);
        ModelAdapterWither.intConstants[8] = (0xF5 ^ 0x91 ^ (0xC6 ^ 0xA5));
        ModelAdapterWither.intConstants[9] = (0xCB ^ 0xC3);
        ModelAdapterWither.intConstants[10] = (0xD ^ 0x4);
    }
}
