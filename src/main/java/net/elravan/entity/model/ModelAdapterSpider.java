/*
 * Supplies a spider model to the model-adapter layer: it builds a ModelSpider, maps part-name
 * strings to that model's head, neck, body and eight leg renderers, lists its part names, and
 * builds a RenderSpider around a given model. All names and numeric indices come from two static
 * tables filled once when the class loads. intTable is filled first because initStringTable uses
 * it for the table size and every slot index, and the decode helpers use it for loop starts and
 * the cipher mode. Each string slot is produced by one of three decode helpers from Base64 input.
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
import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.entity.monster.EntitySpider;

public class ModelAdapterSpider extends ModelAdapter
{
    /**
     * Holds 23 entries, slots 0 to 22, written once by initStringTable. Slot 0 is the adapter
     * name, slots 1 to 11 are matched in getModelRenderer, and slots 12 to 22 are returned by
     * getModelRendererNames. A helper that fails leaves null in its slot.
     */
    private static String[] stringTable;
    /**
     * Holds 24 entries where each slot equals its own index (intTable[5] is 5), so every
     * intTable[n] read in this class stands for the plain number n.
     */
    private static int[] intTable;

    static {
        // Order matters: initStringTable reads intTable for its length and indices, so running it
        // first would hit a null array.
        initIntTable();
        initStringTable();
    }

    /**
     * Lets a subclass reuse this spider part mapping under a different entity class, name and
     * shadow size.
     */
    protected ModelAdapterSpider(Class entityClass, String name, float shadowSize)
    {
        super(entityClass, name, shadowSize);
    }

    public ModelAdapterSpider()
    {
        // Registers the adapter for EntitySpider with the name in stringTable[0] and a shadow size
        // of 1.0. Class loading has already filled both tables before this runs.
        super(EntitySpider.class, stringTable[intTable[0]], 1.0F);
    }

    @Override
    public net.minecraft.client.model.ModelBase makeModel()
    {
        return new ModelSpider();
    }

    @Override
    public net.minecraft.client.model.ModelRenderer getModelRenderer(net.minecraft.client.model.ModelBase model, String modelPart)
    {
        // The ternary yields 1 for a ModelSpider and 0 otherwise, and zero(0) is true. So any
        // other model type returns null before the cast below could throw ClassCastException.
        if (zero( model instanceof ModelSpider ? intTable[1] : intTable[0]))
        {
            return null;
        }
        else
        {
            ModelSpider modelspider = (ModelSpider) model;
            net.minecraft.client.model.ModelRenderer modelrenderer = null;

            // Compares the requested name against string slots 1 to 11 in order, and the first
            // match wins. A name matching none leaves modelrenderer null. modelPart must not be
            // null, since equals is called on it.
            if (modelPart.equals(stringTable[1]))
            {
                modelrenderer = modelspider.spiderHead;
            }
            else if (modelPart.equals(stringTable[2]))
            {
                modelrenderer = modelspider.spiderNeck;
            }
            else if (modelPart.equals(stringTable[3]))
            {
                modelrenderer = modelspider.spiderBody;
            }
            else if (modelPart.equals(stringTable[4]))
            {
                modelrenderer = modelspider.spiderLeg1;
            }
            else if (modelPart.equals(stringTable[5]))
            {
                modelrenderer = modelspider.spiderLeg2;
            }
            else if (modelPart.equals(stringTable[6]))
            {
                modelrenderer = modelspider.spiderLeg3;
            }
            else if (modelPart.equals(stringTable[7]))
            {
                modelrenderer = modelspider.spiderLeg4;
            }
            else if (modelPart.equals(stringTable[8]))
            {
                modelrenderer = modelspider.spiderLeg5;
            }
            else if (modelPart.equals(stringTable[9]))
            {
                modelrenderer = modelspider.spiderLeg6;
            }
            else if (modelPart.equals(stringTable[10]))
            {
                modelrenderer = modelspider.spiderLeg7;
            }
            else if (modelPart.equals(stringTable[11]))
            {
                modelrenderer = modelspider.spiderLeg8;
            }

            return modelrenderer;
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // intTable[11] is 11, so the array has slots 0 to 10, filled from string slots 12 to 22. A
        // new array is built on each call.
        String[] names = new String[intTable[11]];
        names[intTable[0]] = stringTable[12];
        names[intTable[1]] = stringTable[13];
        names[intTable[2]] = stringTable[14];
        names[intTable[3]] = stringTable[15];
        names[intTable[4]] = stringTable[16];
        names[intTable[5]] = stringTable[17];
        names[intTable[6]] = stringTable[18];
        names[intTable[7]] = stringTable[19];
        names[intTable[8]] = stringTable[20];
        names[intTable[9]] = stringTable[21];
        names[intTable[10]] = stringTable[22];
        return names;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        // Reads the render manager from the running client, so this can only work once the
        // Minecraft instance exists.
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        RenderSpider renderspider = new RenderSpider(rendermanager);
        // Overwrites the model and shadow size that RenderSpider set up, so the returned renderer
        // draws the supplied model.
        renderspider.mainModel = modelBase;
        renderspider.shadowSize = shadowSize;
        return renderspider;
    }

    private static boolean zero(int value)
    {
        return value == 0;
    }

    private static boolean lessThan(int left, int right)
    {
        return left < right;
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXorString(String encoded, String key)
    {
        // The Base64 bytes are turned back into UTF-8 text first, so the XOR below runs over
        // chars, not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;

        for (int index = intTable[0]; lessThan(index, length); ++index)
        {
            char c = encodedChars[index];
            // keyIndex modulo the key length cycles through the key: with a 3-char key, input
            // chars 0 to 4 use key chars 0, 1, 2, 0, 1.
            stringbuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(stringbuilder);
    }

    // DES-decrypts the Base64 text with a key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            // The digest is cut to intTable[8], which is 8 bytes, the key length DES takes.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
            cipher.init(intTable[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure is printed and turned into a null result, which initStringTable stores
            // as-is in its slot.
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts the Base64 text with the full digest of the key
    private static String decryptDigestKeyed(String encoded, String key)
    {
        try
        {
            // Unlike decryptDes, this uses the whole digest as key material, with no truncation.
            SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 again selects decryption.
            cipher.init(intTable[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntTable()
    {
        intTable = new int[24];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        intTable[9] = 9;
        intTable[10] = 10;
        intTable[11] = 11;
        intTable[12] = 12;
        intTable[13] = 13;
        intTable[14] = 14;
        intTable[15] = 15;
        intTable[16] = 16;
        intTable[17] = 17;
        intTable[18] = 18;
        intTable[19] = 19;
        intTable[20] = 20;
        intTable[21] = 21;
        intTable[22] = 22;
        intTable[23] = 23;
    }

    private static void initStringTable()
    {
        // intTable[23] is 23, giving slots 0 to 22, and every slot is assigned below.
        stringTable = new String[intTable[23]];
        // The three helpers alternate from slot to slot. Each slot's helper has to match how its
        // input was encoded; otherwise the cipher helpers return null for that slot.
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decryptDes("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[5]] = decryptDes("", "");
        stringTable[intTable[6]] = decryptDes("", "");
        stringTable[intTable[7]] = decodeXorString("", "");
        stringTable[intTable[8]] = decodeXorString("", "");
        stringTable[intTable[9]] = decodeXorString("", "");
        stringTable[intTable[10]] = decryptDes("", "");
        stringTable[intTable[11]] = decodeXorString("", "");
        stringTable[intTable[12]] = decodeXorString("", "");
        stringTable[intTable[13]] = decryptDigestKeyed("", "");
        stringTable[intTable[14]] = decryptDes("", "");
        stringTable[intTable[15]] = decryptDes("", "");
        stringTable[intTable[16]] = decodeXorString("", "");
        stringTable[intTable[17]] = decodeXorString("", "");
        stringTable[intTable[18]] = decryptDigestKeyed("", "");
        stringTable[intTable[19]] = decryptDes("", "");
        stringTable[intTable[20]] = decodeXorString("", "");
        stringTable[intTable[21]] = decryptDigestKeyed("", "");
        stringTable[intTable[22]] = decodeXorString("", "");
    }
}
