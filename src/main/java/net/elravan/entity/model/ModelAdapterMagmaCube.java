/*
 * Supplies the magma cube entry for a customizable entity model system: it builds the model and
 * its renderer, lists the part names it accepts, and maps a part name to the ModelRenderer read by
 * reflection from the model. The static block fills an int table first and then a string table,
 * whose entries are decoded at class load by three helper routines. The constructor, part lookup,
 * name list and helpers all index these tables. That is why the int table must exist before any
 * string is decoded. Part lookup accepts either a single core name or a shared prefix followed by
 * a segment number that counts from 1.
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
import net.minecraft.client.model.ModelMagmaCube;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderMagmaCube;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterMagmaCube extends ModelAdapter
{
    /**
     * Holds the array sizes, slot indices, parse fallback, key length and cipher mode used
     * throughout the class, filled by initIntConstants.
     */
    private static int[] intConstants;
    /**
     * Holds the entity name and part names; a slot stays null when its cipher decoding fails,
     * since those helpers return null on any exception.
     */
    private static String[] stringConstants;

    public ModelAdapterMagmaCube()
    {
        // The static block has already run by this point, because class initialization finishes
        // before any constructor runs.
        super(EntityMagmaCube.class, stringConstants[0], 0.5F);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelMagmaCube();
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // Any model that is not a ModelMagmaCube yields null, so callers can pass a model of any
        // type.
        if (isZero(model instanceof ModelMagmaCube ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelMagmaCube modelmagmacube = (ModelMagmaCube)model;

            // Compared with equals, so the core name must match exactly, with the same case.
            if (toBool(modelPart.equals(stringConstants[1]) ? 1 : 0))
            {
                return (ModelRenderer)Reflector.getFieldValue(modelmagmacube, Reflector.ModelMagmaCube_core);
            }
            else
            {
                String prefix = stringConstants[2];

                if (toBool(modelPart.startsWith(prefix) ? 1 : 0))
                {
                    // The segments array is read through reflection, so a missing field value
                    // gives null and is caught just below.
                    ModelRenderer[] segments = (ModelRenderer[])Reflector.getFieldValue(modelmagmacube, Reflector.ModelMagmaCube_segments);

                    if (isNull(segments))
                    {
                        return null;
                    }
                    else
                    {
                        String suffix = modelPart.substring(prefix.length());
                        // A suffix that does not parse falls back to intConstants[3], which is -1,
                        // and the decrement makes it -2, which the range check rejects. For
                        // example, suffix "1" gives index 0, the first segment; a number one past
                        // segments.length gives null.
                        int index = Config.parseInt(suffix, intConstants[3]);
                        --index;
                        return isNonNegative(index) && isLessThan(index, segments.length) ? segments[index] : null;
                    }
                }
                else
                {
                    return null;
                }
            }
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Slot indices and source indices both come from the int table, so the order of names here
        // is set by that table and not by the order of these lines.
        String[] names = new String[intConstants[4]];
        names[intConstants[0]] = stringConstants[intConstants[5]];
        names[intConstants[1]] = stringConstants[intConstants[6]];
        names[intConstants[2]] = stringConstants[intConstants[7]];
        names[intConstants[5]] = stringConstants[intConstants[8]];
        names[intConstants[6]] = stringConstants[intConstants[9]];
        names[intConstants[7]] = stringConstants[intConstants[10]];
        names[intConstants[8]] = stringConstants[intConstants[4]];
        names[intConstants[9]] = stringConstants[intConstants[11]];
        names[intConstants[10]] = stringConstants[intConstants[12]];
        return names;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        // The shared render manager of the running client is used, and the given model and shadow
        // size replace those set by the RenderMagmaCube constructor.
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        RenderMagmaCube rendermagmacube = new RenderMagmaCube(rendermanager);
        rendermagmacube.mainModel = modelBase;
        rendermagmacube.shadowSize = shadowSize;
        return rendermagmacube;
    }
    /**
     * These small helpers wrap single comparisons and carry no state.
     */
    private static boolean toBool(int n) {
        return n != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isLessThan(int n, int limit) {
        return n < limit;
    }
    private static boolean isNonNegative(int n) {
        return n >= 0;
    }
    private static void initStringConstants() {
        // Reads sizes and indices from intConstants, so it fails with a NullPointerException if it
        // runs before initIntConstants.
        ModelAdapterMagmaCube.stringConstants = new String[ModelAdapterMagmaCube.intConstants[13]];
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[0]] = decryptXor("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[1]] = decryptDes("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[2]] = decryptDes("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[5]] = decryptCipher("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[6]] = decryptDes("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[7]] = decryptCipher("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[8]] = decryptXor("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[9]] = decryptCipher("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[10]] = decryptXor("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[4]] = decryptXor("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[11]] = decryptCipher("", "");
        ModelAdapterMagmaCube.stringConstants[ModelAdapterMagmaCube.intConstants[12]] = decryptDes("", "");
    }
    private static void initIntConstants() {
        // Fourteen fixed values from constant expressions; slot 0 works out to 0, slot 1 to 1,
        // slot 2 to 2, and slot 3 to -1.
        ModelAdapterMagmaCube.intConstants = new int[14];
        ModelAdapterMagmaCube.intConstants[0] = (0x78 ^ 0x25) & ~(0x57 ^ 0xa);
        ModelAdapterMagmaCube.intConstants[1] = " ".length();
        ModelAdapterMagmaCube.intConstants[2] = "  ".length();
        ModelAdapterMagmaCube.intConstants[3] = -" ".length();
        ModelAdapterMagmaCube.intConstants[4] = (0x36 ^ 0x3f);
        ModelAdapterMagmaCube.intConstants[5] = "   ".length();
        ModelAdapterMagmaCube.intConstants[6] = (14 + 31 - -28 + 110 ^ 16 + 99 - -7 + 57);
        ModelAdapterMagmaCube.intConstants[7] = (0x9a ^ 0xc2 ^ (0x38 ^ 0x65));
        ModelAdapterMagmaCube.intConstants[8] = (0xea ^ 0xc4 ^ (0x11 ^ 0x39));
        ModelAdapterMagmaCube.intConstants[9] = (0x68 ^ 0x73 ^ (0x28 ^ 0x34));
        ModelAdapterMagmaCube.intConstants[10] = (0x34 ^ 0x3c);
        ModelAdapterMagmaCube.intConstants[11] = (0xb3 ^ 0xb9);
        ModelAdapterMagmaCube.intConstants[12] = (77 + 89 - 12 + 23 ^ 77 + 94 - 106 + 121);
        ModelAdapterMagmaCube.intConstants[13] = (0x60 ^ 0x6a ^ (0x4e ^ 0x48));
    }
    static {
        // The order is required: the string table is sized and indexed from the int table.
        initIntConstants();
        initStringConstants();
    }
    // Decrypts Base64 text with a key derived from the digest of the given key string
    private static String decryptCipher(final String encoded, final String key) {
        try {
            // The digest of the UTF-8 key bytes is used directly as the raw key; intConstants[2]
            // is 2, the value of Cipher.DECRYPT_MODE.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ModelAdapterMagmaCube.intConstants[2], secretKeySpec);
            // Steps run as Base64 decode, then cipher, then UTF-8 text; any failure prints the
            // stack trace and returns null.
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(final String encoded, final String key) {
        try {
            // The digest is cut to intConstants[10] bytes, which is 8, the key length DES takes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ModelAdapterMagmaCube.intConstants[10]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ModelAdapterMagmaCube.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static String decryptXor(final String encoded, final String key) {
        // Base64 decoding happens first, then each decoded char is XORed with a key char chosen in
        // a repeating cycle. With a key of 3 chars, decoded char 4 uses key char 4 % 3 = 1.
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = ModelAdapterMagmaCube.intConstants[0];
        final char[] chars = decoded.toCharArray();
        // The counter n starts at 0 and rises together with i, so the two always hold the same
        // value.
        for (int length = chars.length, i = ModelAdapterMagmaCube.intConstants[0]; isLessThan(i, length); ++i) {
            sb.append((char)(chars[i] ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
}
