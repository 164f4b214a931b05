/*
 * Adapts the chicken entity to a generic model-adapter scheme: it builds a ModelChicken, maps
 * part-name strings to that model's renderer fields, lists part names, and creates a RenderChicken
 * bound to a given model and shadow size. Every name string is read from the static
 * stringConstants table. The static initializer fills that table by passing entries through the
 * XOR, DES or AES helpers, and every array position is looked up through indexConstants. The index
 * table must be built before the string table, and both exist before any constructor runs because
 * class initialization precedes instantiation. A helper that fails leaves null in its slot.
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
import net.minecraft.client.model.ModelChicken;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderChicken;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.passive.EntityChicken;

public class ModelAdapterChicken extends ModelAdapter
{
    /**
     * Position table: entry n holds n for n from 1 to 17, and entry 0 is computed to 0, so
     * indexConstants[k] is simply k wherever it is read.
     */
    private static int[] indexConstants;
    /**
     * Seventeen decoded strings: slot 0 goes to the superclass constructor, slots 1 to 8 are
     * matched against part names in getModelRenderer, and slots 9 to 16 are returned by
     * getModelRendererNames.
     */
    private static String[] stringConstants;

    public ModelAdapterChicken()
    {
        super(EntityChicken.class, stringConstants[indexConstants[0]], 0.3F);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelChicken();
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // The instanceof result is folded to 1 or 0 and tested by isZero, so any model that is not
        // a ModelChicken, null included, yields null instead of a failed cast.
        if (isZero(model instanceof ModelChicken ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelChicken modelchicken = (ModelChicken)model;
            ModelRenderer modelRenderer;

            // Tests run in order and the first matching slot wins; modelPart must be non-null
            // because equals is called on it, and a name matching none of slots 1 to 8 falls
            // through to null.
            if (isNonZero(modelPart.equals(stringConstants[indexConstants[1]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.head;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[2]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.body;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[3]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.rightLeg;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[4]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.leftLeg;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[5]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.rightWing;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[6]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.leftWing;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[7]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.bill;
            }
            else if (isNonZero(modelPart.equals(stringConstants[indexConstants[8]]) ? 1 : 0))
            {
                modelRenderer = modelchicken.chin;
            }
            else
            {
                modelRenderer = null;
            }

            return modelRenderer;
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Length is indexConstants[8], which is 8, one entry per renderer field; names[k] receives
        // stringConstants[k + 9], so names[0] comes from slot 9 and names[7] from slot 16, in a
        // fresh array on each call.
        String[] names = new String[indexConstants[8]];
        names[indexConstants[0]] = stringConstants[indexConstants[9]];
        names[indexConstants[1]] = stringConstants[indexConstants[10]];
        names[indexConstants[2]] = stringConstants[indexConstants[11]];
        names[indexConstants[3]] = stringConstants[indexConstants[12]];
        names[indexConstants[4]] = stringConstants[indexConstants[13]];
        names[indexConstants[5]] = stringConstants[indexConstants[14]];
        names[indexConstants[6]] = stringConstants[indexConstants[15]];
        names[indexConstants[7]] = stringConstants[indexConstants[16]];
        return names;
    }

    private static void initIndexConstants()
    {
        indexConstants = new int[18];
        // Both XORs are constant: 24^78 is 86 and 43^117 is 94, and 86 with the bits of 94 cleared
        // is 0.
        indexConstants[0] = (24 ^ 78) & ~(43 ^ 117);
        indexConstants[1] = 1;
        indexConstants[2] = 2;
        indexConstants[3] = 3;
        indexConstants[4] = 4;
        indexConstants[5] = 5;
        indexConstants[6] = 6;
        indexConstants[7] = 7;
        indexConstants[8] = 8;
        indexConstants[9] = 9;
        indexConstants[10] = 10;
        indexConstants[11] = 11;
        indexConstants[12] = 12;
        indexConstants[13] = 13;
        indexConstants[14] = 14;
        indexConstants[15] = 15;
        indexConstants[16] = 16;
        indexConstants[17] = 17;
    }

    private static void initStringConstants()
    {
        // Sized 17 from indexConstants[17]; every index here comes from indexConstants, so
        // initIndexConstants must already have run.
        stringConstants = new String[indexConstants[17]];
        stringConstants[indexConstants[0]] = decryptDes("", "");
        stringConstants[indexConstants[1]] = decryptAes("", "");
        stringConstants[indexConstants[2]] = decodeXor("", "");
        stringConstants[indexConstants[3]] = decryptAes("", "");
        stringConstants[indexConstants[4]] = decodeXor("", "");
        stringConstants[indexConstants[5]] = decryptAes("", "");
        stringConstants[indexConstants[6]] = decryptDes("", "");
        stringConstants[indexConstants[7]] = decodeXor("", "");
        stringConstants[indexConstants[8]] = decryptAes("", "");
        stringConstants[indexConstants[9]] = decodeXor("", "");
        stringConstants[indexConstants[10]] = decryptDes("", "");
        stringConstants[indexConstants[11]] = decryptDes("", "");
        stringConstants[indexConstants[12]] = decryptDes("", "");
        stringConstants[indexConstants[13]] = decodeXor("", "");
        stringConstants[indexConstants[14]] = decryptDes("", "");
        stringConstants[indexConstants[15]] = decryptAes("", "");
        stringConstants[indexConstants[16]] = decryptAes("", "");
    }

    static
    {
        // Swapping these calls would make initStringConstants read a still-null indexConstants.
        initIndexConstants();
        initStringConstants();
    }

    // Base64-decodes the data and XORs each char with the repeating key
    private static String decodeXor(String data, String key)
    {
        // Base64 text becomes bytes and then a UTF-8 string before any XOR is applied.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] achar = key.toCharArray();
        int i = indexConstants[0];
        char[] achar1 = data.toCharArray();
        int j = achar1.length;
        int k;

        // i and k both start at 0 and advance together, and i % achar.length repeats the key, so
        // with a 3-char key the fifth char (k = 4) is XORed with key char 1.
        for (k = indexConstants[0]; isLessThan(k, j); ++k)
        {
            char c0 = achar1[k];
            stringbuilder.append((char)(c0 ^ achar[i % achar.length]));
            ++i;
        }

        return String.valueOf(stringbuilder);
    }

    private static boolean isLessThan(int op1, int op2)
    {
        return op1 < op2;
    }

    // Key is the first 8 bytes of the key digest; mode 2 is decrypt
    private static String decryptDes(String data, String key)
    {
        try
        {
            // Arrays.copyOf fixes the length at indexConstants[8], which is 8; a digest shorter
            // than that would be zero-padded.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexConstants[2], secretkeyspec);
            // The data is Base64-decoded, decrypted in a single doFinal call, and the plaintext is
            // read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any exception is printed and turned into null, so a string slot filled from here may
            // hold null.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int op)
    {
        return op == 0;
    }

    private static String decryptAes(String data, String key)
    {
        try
        {
            // Unlike decryptDes, the whole digest is used as the key with no truncation; init
            // again receives indexConstants[2], the same mode value 2.
            SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indexConstants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int op)
    {
        return op != 0;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        // The render manager is fetched from the client singleton on each call, not stored in the
        // adapter.
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        return new RenderChicken(rendermanager, modelBase, shadowSize);
    }
}
