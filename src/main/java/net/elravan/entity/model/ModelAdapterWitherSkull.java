/*
 * Supplies the wither skull projectile's model pieces: a ModelSkeletonHead model, a one-entry list
 * of part names, a lookup of the head part, and a RenderWitherSkull whose model field is set by
 * reflection. The entity name, the part names and a warning message come from stringTable, decoded
 * once in the static initializer, with every index taken from intConstants. If the renderer's
 * model field cannot be found, no renderer is returned.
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
import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.RenderWitherSkull;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterWitherSkull extends ModelAdapter
{
    private static String[] stringTable;
    private static int   [] intConstants;

    /**
     * The constants must exist first, because initStringTable and the decoders index and size
     * arrays with them.
     */
    static
    {
        initIntConstants();
        initStringTable();
    }

    /**
     * Entries 1, 2 and 3 come from string lengths and are 1, 2 and 3; the rest supply the table
     * size and the DES key length used below.
     */
    private static void initIntConstants()
    {
        (ModelAdapterWitherSkull.intConstants = new int[6])[0] = ((0xF5 ^ 0xA7 ^ (0x5 ^ 0x10)) & (0x21 ^ 0x36 ^ (0xE5 ^ 0xB5) ^ -" ".length()));
        ModelAdapterWitherSkull.intConstants[1] = " ".length();
        ModelAdapterWitherSkull.intConstants[2] = "  ".length();
        ModelAdapterWitherSkull.intConstants[3] = "   ".length();
        ModelAdapterWitherSkull.intConstants[4] = (70 + 8 - 22 + 107 ^ 74 + 53 - 70 + 110);
        ModelAdapterWitherSkull.intConstants[5] = (0x5C ^ 0x54);
    }

    /**
     * The table is sized by intConstants[4]. Entries 0 to 3 are decoded from fixed inputs, and a
     * failed DES decryption leaves null.
     */
    private static void initStringTable()
    {
        (ModelAdapterWitherSkull.stringTable = new String[ModelAdapterWitherSkull.intConstants[4]])[ModelAdapterWitherSkull.intConstants[0]] = decryptDes("", "");
        ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[1]] = decryptDes("", "");
        ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[2]] = decodeXor("", "");
        ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[3]] = decodeXor("", "");
    }

    /**
     * Uses the same running-key XOR as the wither adapter: the input is Base64-decoded, then each
     * character is XORed with key[n % key length].
     */
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ModelAdapterWitherSkull.intConstants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = ModelAdapterWitherSkull.intConstants[0]; i < length; ++i, ++n) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
        }
        return String.valueOf(sb);
    }

    @Override
    public ModelBase makeModel() {
        return new ModelSkeletonHead();
    }

    /**
     * Passes EntityWitherSkull, the name at stringTable[0] and a zero shadow size to ModelAdapter.
     */
    public ModelAdapterWitherSkull() {
        super(EntityWitherSkull.class, ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[0]], 0.0f);
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    /**
     * Returns a new array of length intConstants[1], which is 1, holding the name at
     * stringTable[2].
     */
    @Override
    public String[] getModelRendererNames() {
        final String[] names = new String[ModelAdapterWitherSkull.intConstants[1]];
        names[ModelAdapterWitherSkull.intConstants[0]] = ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[2]];
        return names;
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderWitherSkull renderWitherSkull = new RenderWitherSkull(renderManager);
        // RenderWitherSkull's model field is reached only through Reflector. When that field is
        // absent, the warning at stringTable[3] is logged and null is returned, so callers must
        // cope with a missing renderer.
        if (isZero(Reflector.RenderWitherSkull_model.exists() ? 1 : 0)) {
            Config.warn(ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[3]]);
            return null;
        }
        Reflector.setFieldValue(renderWitherSkull, Reflector.RenderWitherSkull_model, modelBase);
        renderWitherSkull.shadowSize = shadowSize;
        return renderWitherSkull;
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase base, final String modelPart) {
        // Only ModelSkeletonHead models are accepted. Only the exact name stringTable[1] resolves,
        // and it resolves to skeletonHead; every other name yields null.
        if (isZero(base instanceof ModelSkeletonHead ? 1 : 0)) {
            return null;
        }
        ModelRenderer skeletonHead;
        if (isNonZero(modelPart.equals(ModelAdapterWitherSkull.stringTable[ModelAdapterWitherSkull.intConstants[1]]) ? 1 : 0)) {
            skeletonHead = ((ModelSkeletonHead)base).skeletonHead;
        }
        else {
            skeletonHead = null;
        }
        return skeletonHead;
    }

    /**
     * DES decryption with a key cut from the digest of s2 to intConstants[5] bytes and cipher mode
     * intConstants[2], which is 2, Cipher.DECRYPT_MODE. Failures print a trace and return null.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ModelAdapterWitherSkull.intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ModelAdapterWitherSkull.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isLessThan(int i, int i2)
    {
        return i < i2;
    }
}
