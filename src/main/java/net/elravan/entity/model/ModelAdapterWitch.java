/*
 * Adapts the witch model for the renderer: it maps part-name strings to the ModelRenderer parts of
 * a ModelWitch, lists the part names it offers, and builds a RenderWitch carrying a given model
 * and shadow size. Every name comes from the static partNames table, which the class initializer
 * fills by decoding Base64 strings with one of three routines: a cycling character XOR, DES, or a
 * cipher keyed by a digest. The intConstants table is built first because it supplies each index
 * used for those names and for array sizes. Lookups read entries 1 to 8, the name list reads
 * entries 9 to 15, and entry 0 goes to the superclass constructor.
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
import net.minecraft.client.model.ModelWitch;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderWitch;
import net.minecraft.entity.monster.EntityWitch;
import net.elravan.reflect.Reflector;

public class ModelAdapterWitch extends ModelAdapter
{
    /**
     * Maps each index to the same number, so intConstants[n] is n; it must be filled before
     * partNames or any method runs.
     */
    private static int[] intConstants;
    private static String[] partNames;

    public ModelAdapterWitch()
    {
        // Passes entry 0 of the decoded names and a shadow size of 0.5F to ModelAdapter.
        super(EntityWitch.class, partNames[intConstants[0]], 0.5F);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelWitch(0.0F);
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // Any model that is not a ModelWitch yields null, so the cast below cannot fail.
        if (isZero(model instanceof ModelWitch ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelWitch modelwitch = (ModelWitch)model;
            ModelRenderer modelrenderer = null;

            if (isNonZero(modelPart.equals(partNames[intConstants[1]]) ? 1 : 0))
            {
                // The mole and hat parts are read through Reflector, while the other parts are
                // read directly from public fields of ModelWitch.
                modelrenderer = (ModelRenderer)Reflector.getFieldValue(modelwitch, Reflector.ModelWitch_mole);
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[2]]) ? 1 : 0))
            {
                modelrenderer = (ModelRenderer)Reflector.getFieldValue(modelwitch, Reflector.ModelWitch_hat);
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[3]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.villagerHead;
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[4]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.villagerBody;
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[5]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.villagerArms;
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[6]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.leftVillagerLeg;
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[7]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.rightVillagerLeg;
            }
            else if (isNonZero(modelPart.equals(partNames[intConstants[8]]) ? 1 : 0))
            {
                modelrenderer = modelwitch.villagerNose;
            }

            // Stays null when modelPart matches none of entries 1 to 8.
            return modelrenderer;
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Sized 7 because intConstants[7] is 7, so only slots 0 to 6 exist, and they are filled
        // from name entries 9 to 15.
        String[] names = new String[intConstants[7]];
        names[intConstants[0]] = partNames[intConstants[9]];
        names[intConstants[1]] = partNames[intConstants[10]];
        names[intConstants[2]] = partNames[intConstants[11]];
        names[intConstants[3]] = partNames[intConstants[12]];
        names[intConstants[4]] = partNames[intConstants[13]];
        names[intConstants[5]] = partNames[intConstants[14]];
        names[intConstants[6]] = partNames[intConstants[15]];
        return names;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        // Each call makes a new RenderWitch from the game's current RenderManager, then replaces
        // its model and shadow size with the arguments.
        RenderWitch renderwitch = new RenderWitch(rendermanager);
        renderwitch.mainModel = modelBase;
        renderwitch.shadowSize = shadowSize;
        return renderwitch;
    }

    private static boolean isLessThan(int value, int limit)
    {
        return value < limit;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            // The digest is cut or padded to 8 bytes, the key length DES uses; mode 2 below is
            // Cipher.DECRYPT_MODE.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretkeyspec);
            // The Base64 text is decoded to bytes, decrypted, and read back as UTF-8; any
            // exception is printed and null is returned instead.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            // Unlike decryptDes, the whole digest is used as the key, with no trimming to a fixed
            // length.
            SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key)
    {
        // The Base64 input is first turned into a UTF-8 string, so the XOR acts on chars rather
        // than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] achar = key.toCharArray();
        int i = intConstants[0];
        char[] achar1 = encoded.toCharArray();
        int j = achar1.length;

        for (int k = intConstants[0]; isLessThan(k, j); ++k)
        {
            char c0 = achar1[k];
            // The key repeats cyclically: with a 3-char key, the char at k = 4 is XORed with key
            // char 4 % 3 = 1.
            stringbuilder.append((char)(c0 ^ achar[i % achar.length]));
            ++i;
        }

        return String.valueOf(stringbuilder);
    }

    // Each entry holds its own index.
    private static void initIntConstants()
    {
        // Holds 17 entries, 0 to 16, and the last one, 16, sets the length of partNames.
        intConstants = new int[17];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 12;
        intConstants[13] = 13;
        intConstants[14] = 14;
        intConstants[15] = 15;
        intConstants[16] = 16;
    }

    private static void initPartNames()
    {
        // Each of the 16 slots is filled by one of the three decoders, and a slot whose decryption
        // fails holds null.
        partNames = new String[intConstants[16]];
        partNames[intConstants[0]] = decodeXor("", "");
        partNames[intConstants[1]] = decodeXor("", "");
        partNames[intConstants[2]] = decryptWithDigestKey("", "");
        partNames[intConstants[3]] = decodeXor("", "");
        partNames[intConstants[4]] = decryptDes("", "");
        partNames[intConstants[5]] = decryptWithDigestKey("", "");
        partNames[intConstants[6]] = decryptWithDigestKey("", "");
        partNames[intConstants[7]] = decryptDes("", "");
        partNames[intConstants[8]] = decodeXor("", "");
        partNames[intConstants[9]] = decodeXor("", "");
        partNames[intConstants[10]] = decryptDes("", "");
        partNames[intConstants[11]] = decodeXor("", "");
        partNames[intConstants[12]] = decryptWithDigestKey("", "");
        partNames[intConstants[13]] = decryptWithDigestKey("", "");
        partNames[intConstants[14]] = decryptDes("", "");
        partNames[intConstants[15]] = decodeXor("", "");
    }

    static
    {
        // Both tables are built here in this order, so they are ready before any instance or
        // method uses them.
        initIntConstants();
        initPartNames();
    }
}
