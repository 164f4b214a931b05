/*
 * Adapts the iron golem model to the ModelAdapter base class. makeModel creates a ModelIronGolem,
 * and getModelRenderer resolves a part name to one of its six renderer fields.
 * getModelRendererNames lists part names, and makeEntityRender wraps a model in a new
 * RenderIronGolem. Every name, and the constructor's string argument, is read from a static table
 * that the class initializer fills once through three decoding helpers, using an index table that
 * must be built first.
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
import net.minecraft.client.model.ModelIronGolem;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderIronGolem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityIronGolem;

public class ModelAdapterIronGolem
        extends ModelAdapter
{
    /**
     * Decoded text shared by the constructor, the part lookup and the name list; a slot holds null
     * when its decoder caught an exception.
     */
    private static String[] decryptedStrings;
    /**
     * Holds the indexes into decryptedStrings, plus the DES key length and the Cipher mode used by
     * the decoders; it must be filled before decryptedStrings is built.
     */
    private static int[] intConstants;

    public ModelAdapterIronGolem()
    {
        // The class initializer has finished before any constructor runs, so this table slot is
        // already set when read here.
        super(EntityIronGolem.class, decryptedStrings[intConstants[0]], 0.5f);
    }

    @Override
    public ModelBase makeModel()
    {
        // Returns a fresh model instance on every call.
        return new ModelIronGolem();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase model, final String modelPart)
    {
        // Wrapping the instanceof test as 1 or 0 and calling isZero is the same as a negated
        // instanceof, so any other model type, and null, yields null.
        if (isZero(model instanceof ModelIronGolem ? 1 : 0))
        {
            return null;
        }
        final ModelIronGolem modelIronGolem = (ModelIronGolem)model;
        ModelRenderer modelRenderer = null;
        // Compares the part name with the entries selected by intConstants[1] to [6], in order,
        // and the first match picks the renderer. A name matching none leaves modelRenderer null,
        // and modelPart must not be null since equals is called on it.
        if (isNonZero(modelPart.equals(decryptedStrings[intConstants[1]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemHead;
        }
        else if (isNonZero(modelPart.equals(decryptedStrings[intConstants[2]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemBody;
        }
        else if (isNonZero(modelPart.equals(decryptedStrings[intConstants[3]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemLeftArm;
        }
        else if (isNonZero(modelPart.equals(decryptedStrings[intConstants[4]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemRightArm;
        }
        else if (isNonZero(modelPart.equals(decryptedStrings[intConstants[5]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemLeftLeg;
        }
        else if (isNonZero(modelPart.equals(decryptedStrings[intConstants[6]]) ? 1 : 0))
        {
            modelRenderer = modelIronGolem.ironGolemRightLeg;
        }
        return modelRenderer;
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Builds a new array on every call. The names come from the slots selected by
        // intConstants[7] to [12], a different set of index slots from those getModelRenderer
        // compares against.
        return new String[] {
                decryptedStrings[intConstants[7]],
                decryptedStrings[intConstants[8]],
                decryptedStrings[intConstants[9]],
                decryptedStrings[intConstants[10]],
                decryptedStrings[intConstants[11]],
                decryptedStrings[intConstants[12]]};
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize)
    {
        // Uses the client's shared RenderManager, while a new RenderIronGolem is made on each
        // call.
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderIronGolem renderIronGolem = new RenderIronGolem(renderManager);
        // Assigning mainModel makes this renderer use the model passed in.
        renderIronGolem.mainModel = modelBase;
        renderIronGolem.shadowSize = shadowSize;
        return renderIronGolem;
    }

    // Decrypts Base64 DES ciphertext with a key taken from the first bytes of the key string's digest.
    private static String decryptDes(final String encryptedText, final String key)
    {
        try
        {
            // The key is the digest of the key string's UTF-8 bytes, cut by Arrays.copyOf to
            // intConstants[8] bytes, or zero-padded if that length exceeds the digest.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[2] is 2, the length of the two-space string, which is the value of
            // Cipher.DECRYPT_MODE.
            instance.init(intConstants[2], secretKeySpec);
            // The text is Base64-decoded before decryption, and the plaintext bytes are read back
            // as UTF-8.
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            // Any failure is printed and turned into null, and that null is what lands in the
            // table slot.
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 ciphertext with a key made from the full digest of the key string.
    private static String decryptWithDigestKey(final String encodedStr, final String decryptionKey)
    {
        try
        {
            // Unlike decryptDes, the whole digest serves as the key, with no truncation.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text and XORs each character with the repeating key characters.
    private static String decodeXor(String encoded, final String key)
    {
        // The Base64 payload is decoded to a String first, so the XOR works on decoded characters,
        // not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = intConstants[0];
        final char[] charArray2 = encoded.toCharArray();
        final int length = charArray2.length;
        int i = intConstants[0];
        while (isLess(i, length))
        {
            final char c = charArray2[i];
            // n advances with i, so the key index wraps every key-length characters: with a
            // 3-character key, characters three apart are XORed with the same key character.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            ++i;
        }
        return String.valueOf(sb);
    }

    /**
     * Callers pass booleans converted to 1 or 0, so these helpers just restate plain comparisons.
     */
    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    /**
     * Fills 14 slots: slots 1 to 3 come from string lengths and equal 1, 2 and 3, and the rest
     * from constant integer expressions. initDecryptedStrings and all three decoders read this
     * table.
     */
    private static void initIntConstants()
    {
        (ModelAdapterIronGolem.intConstants = new int[14])[0] = (34 + 1 - -35 + 64 ^ 107 + 74 - 50 + 28)
                & (69 + 104 - 120 + 125 ^ 95 + 3 - -11 + 62 ^ -" ".length());
        ModelAdapterIronGolem.intConstants[1] = " ".length();
        ModelAdapterIronGolem.intConstants[2] = "  ".length();
        ModelAdapterIronGolem.intConstants[3] = "   ".length();
        ModelAdapterIronGolem.intConstants[4] = 0x5e ^ 0x61 ^ (0x52 ^ 0x69);
        ModelAdapterIronGolem.intConstants[5] = 0x9c ^ 0x99;
        ModelAdapterIronGolem.intConstants[6] = 0x6b ^ 0x1a ^ (0xd2 ^ 0xa5);
        ModelAdapterIronGolem.intConstants[7] = 97 + 144 - 161 + 77 ^ 139 + 95 - 173 + 93;
        ModelAdapterIronGolem.intConstants[8] = 108 + 36 - 142 + 133 ^ 33 + 58 - 76 + 128;
        ModelAdapterIronGolem.intConstants[9] = 0x9e ^ 0x97;
        ModelAdapterIronGolem.intConstants[10] = 0x48 ^ 0x78 ^ (0x38 ^ 2);
        ModelAdapterIronGolem.intConstants[11] = 42 + 54 - 0 + 84 ^ 93 + 3 - -65 + 30;
        ModelAdapterIronGolem.intConstants[12] = 0xac ^ 0xa0;
        ModelAdapterIronGolem.intConstants[13] = 12 + 10 - -84 + 51 ^ 22 + 137 - 54 + 39;
    }

    private static void initDecryptedStrings()
    {
        // The table is sized by intConstants[13], and each slot, itself chosen through
        // intConstants, is filled by one of the three decoders.
        ModelAdapterIronGolem.decryptedStrings = new String[ModelAdapterIronGolem.intConstants[13]];
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[0]] = decryptDes("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[1]] = decryptDes("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[2]] = decodeXor("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[3]] = decodeXor("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[4]] = decodeXor("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[5]] = decodeXor("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[6]] = decryptWithDigestKey("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[7]] = decryptWithDigestKey("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[8]] = decryptDes("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[9]] = decryptWithDigestKey("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[10]] = decryptDes("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[11]] = decryptWithDigestKey("", "");
        ModelAdapterIronGolem.decryptedStrings[ModelAdapterIronGolem.intConstants[12]] = decryptDes("", "");
    }

    static
    {
        // Order matters, because initDecryptedStrings and the decoders take sizes, indexes, key
        // length and cipher mode from intConstants.
        initIntConstants();
        initDecryptedStrings();
    }
}
