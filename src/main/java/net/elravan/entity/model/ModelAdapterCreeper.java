/*
 * Ties the creeper entity class to a creeper model: it names the model's parts, returns the part
 * for a given name and builds a creeper renderer around a supplied model. When the class loads,
 * the static block first fills an int table and then a string table whose entries are decoded by
 * three helpers. The indices, array sizes and cipher modes the class uses are read from the int
 * table, so that table must exist before anything else runs. The part lookup, the name list and
 * the constructor all read the string table.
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
import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderCreeper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityCreeper;

public class ModelAdapterCreeper extends ModelAdapter
{
    /**
     * Holds the decoded strings, filled once at class load; a helper that fails stores null in its
     * slot.
     */
    private static String[] rendererNames;
    /**
     * Lookup table for the indices, sizes and modes used throughout the class.
     */
    private static int[] constants;

    static
    {
        // Order matters: initStringTable sizes its array and picks its slots from constants, so it
        // would throw a NullPointerException if it ran first.
        initIntConstants();
        initStringTable();
    }

    public ModelAdapterCreeper()
    {
        // The static block has already run here, so the name slot is filled; the shadow size
        // passed on is plain 0.5.
        super(EntityCreeper.class, rendererNames[constants[0]], Float.valueOf(0.5F).floatValue());
    }

    private static void initIntConstants()
    {
        constants = new int[16];
        constants[0] = (71 + 78 - -23 + 21 ^ 3 + 5 - -127 + 16) & (163 + 112 - 107 + 68 ^ 92 + 152 - 181 + 123 ^ -" ".length());
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 58 + 32 - 77 + 145 ^ 54 + 23 - -63 + 14;
        constants[5] = 0x9f ^ 0x9a;
        constants[6] = 66 + 144 - 176 + 128 ^ 154 + 117 - 259 + 152;
        constants[7] = 0 ^ 7;
        constants[8] = 0xce ^ 0xc6;
        constants[9] = 0x17 ^ 0x6f ^ (0xd0 ^ 0xa1);
        constants[10] = 0xf2 ^ 0x8e ^ (0x7f ^ 9);
        constants[11] = 0x6e ^ 0x65;
        constants[12] = 0x6b ^ 0x67;
        constants[13] = 0x31 ^ 0x3f ^ "   ".length();
        constants[14] = 0x9a ^ 0x94;
        constants[15] = 7 ^ 8;
    }

    private static void initStringTable()
    {
        // Each line below writes one slot; the slot index and the decoding helper vary from line
        // to line, and the helpers run in this order at class load.
        rendererNames = new String[constants[15]];
        rendererNames[constants[0]] = decryptDes("", "");
        rendererNames[constants[1]] = decodeXorString("", "");
        rendererNames[constants[2]] = decryptDes("", "");
        rendererNames[constants[3]] = decryptWithFullDigestKey("", "");
        rendererNames[constants[4]] = decryptDes("", "");
        rendererNames[constants[5]] = decodeXorString("", "");
        rendererNames[constants[6]] = decodeXorString("", "");
        rendererNames[constants[7]] = decryptDes("", "");
        rendererNames[constants[8]] = decryptWithFullDigestKey("", "");
        rendererNames[constants[9]] = decryptDes("", "");
        rendererNames[constants[10]] = decodeXorString("", "");
        rendererNames[constants[11]] = decryptWithFullDigestKey("", "");
        rendererNames[constants[12]] = decodeXorString("", "");
        rendererNames[constants[13]] = decodeXorString("", "");
        rendererNames[constants[14]] = decryptWithFullDigestKey("", "");
    }

    // The key is the digest of the passphrase, cut to the 8 bytes DES needs
    private static String decryptDes(String encoded, String passphrase)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE, so this only decrypts; the input is Base64-decoded
            // first and the output is read back as UTF-8.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure, such as an unknown algorithm or a bad block, is printed and turned into
            // null rather than thrown, so class loading goes on.
            exception.printStackTrace();
            return null;
        }
    }

    // The key is the whole digest of the passphrase
    private static String decryptWithFullDigestKey(String encoded, String passphrase)
    {
        try
        {
            // Unlike decryptDes, the digest is not truncated, so the key length equals the digest
            // length and must suit the cipher that is requested.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Same fallback as decryptDes: print the error and leave null in the table slot.
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it character by character with the repeating key
    private static String decodeXorString(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Both counters start at the same entry and step together, so the key position tracks the
        // character position; with key "ab" and three characters, the XOR uses a, b, a.
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[0];

        while (isLessThan(index, length))
        {
            char c = chars[index];
            // The modulo wraps the key; an empty key makes it divide by zero once any character is
            // read, and this helper has no catch, so that ArithmeticException would escape the
            // static initializer.
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelCreeper();
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // constants[1] is 1, so any ModelCreeper passes this test and reaches the cast below; the
        // null return is for other model types.
        if (isZero(model instanceof ModelCreeper ? constants[1] : constants[0]))
        {
            return null;
        }
        else
        {
            ModelCreeper modelcreeper = (ModelCreeper)model;
            ModelRenderer modelrenderer;

            // The name is compared with the table entries chosen by constants[1] through
            // constants[7] in turn; the first equal one wins, and a null modelPart throws here.
            if (isNonZero(modelPart.equals(rendererNames[constants[1]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.head;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[2]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.creeperArmor;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[3]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.body;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[4]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.leg1;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[5]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.leg2;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[6]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.leg3;
            }
            else if (isNonZero(modelPart.equals(rendererNames[constants[7]]) ? constants[1] : constants[0]))
            {
                modelrenderer = modelcreeper.leg4;
            }
            else
            {
                // An unknown part name gives null rather than an exception.
                modelrenderer = null;
            }

            return modelrenderer;
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // A fresh array is built on each call, so callers may change it without touching the
        // shared table; it copies the entries chosen by constants[8] through constants[14].
        String[] names = new String[constants[7]];
        names[constants[0]] = rendererNames[constants[8]];
        names[constants[1]] = rendererNames[constants[9]];
        names[constants[2]] = rendererNames[constants[10]];
        names[constants[3]] = rendererNames[constants[11]];
        names[constants[4]] = rendererNames[constants[12]];
        names[constants[5]] = rendererNames[constants[13]];
        names[constants[6]] = rendererNames[constants[14]];
        return names;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    /**
     * Used as the loop test in decodeXorString.
     */
    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        // Reads the global client, so this must run only once the game client and its render
        // manager exist.
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        RenderCreeper rendercreeper = new RenderCreeper(rendermanager);
        // The given model and shadow size override whatever the renderer's constructor set.
        rendercreeper.mainModel = modelBase;
        rendercreeper.shadowSize = shadowSize;
        return rendercreeper;
    }
}
