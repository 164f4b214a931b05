/*
 * Adapts the chest model for the ender chest tile entity. makeModel builds a fresh ModelChest,
 * getModelRenderer maps a part name to the lid, lower body or knob renderer of such a model, and
 * getModelRendererNames lists three part names. makeEntityRender takes the ender chest renderer
 * registered with the tile entity dispatcher and puts the given model into it through Reflector.
 * Every name, message and index these methods use comes from decodedStrings and intConstants,
 * which the static initializer fills once, before any constructor or method of the class can run.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelChest;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityEnderChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.elravan.reflect.Reflector;

public class ModelAdapterEnderChest extends ModelAdapter
{
    public ModelAdapterEnderChest()
    {
        // Registers TileEntityEnderChest under the name in decodedStrings[0] (intConstants[0]
        // works out to 0) with a shadow size of 0; class initialization has already filled both
        // tables by the time this runs.
        super(TileEntityEnderChest.class, decodedStrings[intConstants[0]], 0.0F);
    }

    public ModelBase makeModel()
    {
        return new ModelChest();
    }

    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // Any model that is not a ModelChest, including null, gives a null result, so callers must
        // handle a missing part.
        if (isZero(model instanceof ModelChest ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelChest modelchest = (ModelChest)model;
            ModelRenderer modelrenderer = null;

            // Names are matched exactly against decodedStrings[1], [2] and [3], selecting the lid,
            // the lower body and the knob in that order; an unknown name leaves the result null,
            // and a null modelPart throws NullPointerException here.
            if (isNonZero(modelPart.equals(decodedStrings[intConstants[1]]) ? 1 : 0))
            {
                modelrenderer = modelchest.chestLid;
            }
            else if (isNonZero(modelPart.equals(decodedStrings[intConstants[2]]) ? 1 : 0))
            {
                modelrenderer = modelchest.chestBelow;
            }
            else if (isNonZero(modelPart.equals(decodedStrings[intConstants[3]]) ? 1 : 0))
            {
                modelrenderer = modelchest.chestKnob;
            }

            return modelrenderer;
        }
    }

    public String[] getModelRendererNames()
    {
        // intConstants[3] is 3, so indexes 0 to 2 are filled from decodedStrings[4] to [6];
        // getModelRenderer compares against entries 1 to 3 instead, so a part name changed in one
        // place is not changed in the other.
        String[] names = new String[intConstants[3]];
        names[intConstants[0]] = decodedStrings[intConstants[4]];
        names[intConstants[1]] = decodedStrings[intConstants[5]];
        names[intConstants[2]] = decodedStrings[intConstants[6]];
        return names;
    }

    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        TileEntityRendererDispatcher tileentityrendererdispatcher = TileEntityRendererDispatcher.instance;
        // Asks the shared dispatcher for the renderer it holds for the ender chest class; anything
        // that is not a TileEntityEnderChestRenderer, including no renderer at all, gives null.
        TileEntitySpecialRenderer tileentityspecialrenderer = tileentityrendererdispatcher.getSpecialRendererByClass(TileEntityEnderChest.class);

        if (isZero(tileentityspecialrenderer instanceof TileEntityEnderChestRenderer ? 1 : 0))
        {
            return null;
        }
        else
        {
            // When the registered renderer reports no entity class, a new renderer is built and
            // wired to the dispatcher, so the model goes into that new object and the registered
            // one is left untouched.
            if (isNull(tileentityspecialrenderer.getEntityClass()))
            {
                tileentityspecialrenderer = new TileEntityEnderChestRenderer();
                tileentityspecialrenderer.setRendererDispatcher(tileentityrendererdispatcher);
            }

            // If Reflector cannot reach the renderer's model field, the warning in
            // decodedStrings[7] is logged and no renderer is returned.
            if (isZero(Reflector.TileEntityEnderChestRenderer_modelChest.exists() ? 1 : 0))
            {
                Config.warn(decodedStrings[intConstants[7]]);
                return null;
            }
            else
            {
                // When the registered renderer is kept, this write changes the very object the
                // dispatcher holds, not a copy.
                Reflector.setFieldValue(tileentityspecialrenderer, Reflector.TileEntityEnderChestRenderer_modelChest, modelBase);
                return tileentityspecialrenderer;
            }
        }
    }

    /*****************************************************************
     *  $ String Decryption $
     *****************************************************************/
    private static String[] decodedStrings;

    /**
     * initIntConstants must run first, because the table size, every index and the start values in
     * the decoders read intConstants. This block follows the declaration of decodedStrings but
     * precedes that of intConstants, so giving the intConstants declaration an initializer would
     * run after this block and overwrite the filled table.
     */
    static
    {
        initIntConstants();
        initStrings();
    }

    /**
     * Base64-decodes str, reads the bytes as UTF-8, then XORs each character with the password
     * character at the same position modulo the password length; with a 3-character password, the
     * character at index 4 is XORed with password character 1.
     */
    private static String decodeXor(String str, String password)
    {
        final byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
        str = new String(decodedBytes, StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        final char[] passwordChars = password.toCharArray();
        int n = intConstants[0];

        final char[] charArray;
        final int length = (charArray = str.toCharArray()).length;
        int i = intConstants[0];
        while (isLess(i, length))
        {
            char ch = charArray[i];
            sb.append((char) (ch ^ passwordChars[n % passwordChars.length]));
            ++n;
            ++i;
        }

        return sb.toString();
    }

    private static String decryptCipher(String data, String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts the
            // Base64-decoded data.
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure is printed and turned into null, which initStrings stores as the entry.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key)
    {
        try
        {
            // The key digest is cut to intConstants[8] bytes, which is 8, the key length DES
            // takes.
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings()
    {
        // intConstants[8] is 8, giving slots 0 to 7; each slot uses the decoder its entry was
        // encoded for, and a failed decrypt leaves that slot null.
        decodedStrings = new String[intConstants[8]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[1]] = decodeXor("", "");
        decodedStrings[intConstants[2]] = decodeXor("", "");
        decodedStrings[intConstants[3]] = decodeXor("", "");
        decodedStrings[intConstants[4]] = decryptCipher("", "");
        decodedStrings[intConstants[5]] = decryptCipher("", "");
        decodedStrings[intConstants[6]] = decryptDes("", "");
        decodedStrings[intConstants[7]] = decodeXor("",
                "");
    }

    /*****************************************************************
     *  $ Number Decryption $
     *****************************************************************/
    private static int[] intConstants;

    private static void initIntConstants()
    {
        intConstants = new int[9];
        // Evaluates to 0: the left side is 135 ^ 150 = 17, the right side is (142 ^ 159) ^ -1 = 17
        // ^ -1 = ~17, and 17 & ~17 = 0. Entries 1 through 8 each come out equal to their own
        // index.
        intConstants[0] = (123 + 122 - 128 + 18 ^ 122 + 11 - 19 + 36) & (94 + 91 - 168 + 125 ^ 103 + 46 - 86 + 96 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x8D ^ 0xAF ^ (0x46 ^ 0x60);
        intConstants[5] = 0x38 ^ 0x3D;
        intConstants[6] = 0x90 ^ 0x96;
        intConstants[7] = 0x74 ^ 0xE ^ (0xBA ^ 0xC7);
        intConstants[8] = 0xD ^ 0x5;
    }

    /*****************************************************************
     *  $ Comparison Helpers $
     *****************************************************************/
    private static boolean isZero(final int n)
    {
        // Callers pass 1 or 0 from a ternary, so isZero(x instanceof T ? 1 : 0) is true exactly
        // when x is not a T.
        return n == 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }
}
