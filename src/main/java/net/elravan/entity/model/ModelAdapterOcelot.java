/*
 * Maps named ocelot model parts to ModelOcelot's ModelRenderer fields for custom entity models.
 * Part names are decoded into decodedStrings at class load. getMapPartFields lazily turns them
 * into a name-to-index map, and getModelRenderer uses that index to read a field through
 * Reflector. getModelRendererNames returns the names of the part list, while makeModel and
 * makeEntityRender supply a plain ocelot model and renderer. The static initializer must fill
 * intConstants before decoding strings, and the map is built later, on first lookup.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelOcelot;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderOcelot;
import net.minecraft.entity.passive.EntityOcelot;
import net.elravan.reflect.Reflector;

public class ModelAdapterOcelot extends ModelAdapter
{
    private static String[] decodedStrings;
    private static int[] intConstants;
    /**
     * Null until the first getModelRenderer call, then reused for the life of the class.
     */
    private static Map<String, Integer> mapPartFields = null;

    /**
     * Base64-decodes the input, then XORs each character with the repeating password character at
     * keyIndex modulo the password length; with a two-character key, positions 0, 1, 2 use key
     * characters 0, 1, 0.
     */
    private static String decodeXor(String encoded, String password)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int keyIndex = intConstants[0];
        char[] charArray = encoded.toCharArray();
        int n = charArray.length;
        int i = intConstants[0];

        while (isLessThan(i, n))
        {
            char c = charArray[i];
            sb.append((char)(c ^ passwordChars[keyIndex % passwordChars.length]));
            ++keyIndex;
            ++i;

        }

        return String.valueOf(sb);
    }

    private static boolean isNotNull(Object a)
    {
        return a != null;
    }

    private static boolean isLessThan(int a, int b)
    {
        return a < b;
    }

    /**
     * Builds the map only once. Keys are the decoded names at intConstants[9] through [16], and
     * values are field indexes taken from intConstants[0] and [2] through [8]. A later put with an
     * equal key overwrites the earlier one.
     */
    private static Map<String, Integer> getMapPartFields()
    {
        if (isNotNull(mapPartFields))
        {
            return mapPartFields;
        }
        else
        {
            mapPartFields = new HashMap<>();
            mapPartFields.put(decodedStrings[intConstants[9]], intConstants[0]);
            mapPartFields.put(decodedStrings[intConstants[10]], intConstants[2]);
            mapPartFields.put(decodedStrings[intConstants[11]], intConstants[3]);
            mapPartFields.put(decodedStrings[intConstants[12]], intConstants[4]);
            mapPartFields.put(decodedStrings[intConstants[13]], intConstants[5]);
            mapPartFields.put(decodedStrings[intConstants[14]], intConstants[6]);
            mapPartFields.put(decodedStrings[intConstants[15]], intConstants[7]);
            mapPartFields.put(decodedStrings[intConstants[16]], intConstants[8]);
            return mapPartFields;
        }
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    private static void initStrings()
    {
        // The table has intConstants[17] slots. The slot at intConstants[0] is the constructor's
        // model name, the slots at intConstants[2..8] and [1] form getModelRendererNames, and the
        // slots at [9..16] are the map keys.
        decodedStrings = new String[intConstants[17]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[2]] = decryptCipher("", "");
        decodedStrings[intConstants[3]] = decryptCipher("", "");
        decodedStrings[intConstants[4]] = decryptCipher("", "");
        decodedStrings[intConstants[5]] = decodeXor("", "");
        decodedStrings[intConstants[6]] = decryptCipher("", "");
        decodedStrings[intConstants[7]] = decodeXor("", "");
        decodedStrings[intConstants[8]] = decryptCipher("", "");
        decodedStrings[intConstants[1]] = decodeXor("", "");
        decodedStrings[intConstants[9]] = decryptCipher("", "");
        decodedStrings[intConstants[10]] = decryptDes("", "");
        decodedStrings[intConstants[11]] = decodeXor("", "");
        decodedStrings[intConstants[12]] = decryptCipher("", "");
        decodedStrings[intConstants[13]] = decryptCipher("", "");
        decodedStrings[intConstants[14]] = decodeXor("", "");
        decodedStrings[intConstants[15]] = decryptDes("", "");
        decodedStrings[intConstants[16]] = decodeXor("", "");
    }

    private static String decryptDes(String encryptedText, String password)
    {
        try
        {
            // The digest is truncated to intConstants[1] bytes to form the DES key.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[1]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is the length of a two-space string, 2, which equals
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encryptedText, String password)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // A failed decode leaves null in the string table slot, which then appears as a null
            // part name or map key.
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants()
    {
        // Entries 2, 3 and 4 are 1, 2 and 3, from string lengths. Entries serve as string-table
        // indexes, map values, the DES key length and the cipher mode, so changing one affects
        // several uses.
        intConstants = new int[18];
        intConstants[0] = (4 ^ 0x7c ^ (4 ^ 0x5f)) & (53 + 84 - 68 + 88 ^ 155 + 173 - 221 + 83 ^ -" ".length());
        intConstants[1] = 0xb0 ^ 0xb8;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 57 + 77 - 75 + 73 ^ 98 + 126 - 129 + 33;
        intConstants[6] = 0xf4 ^ 0xc5 ^ (0x2c ^ 0x18);
        intConstants[7] = 6 + 96 - 36 + 92 ^ 9 + 71 - -21 + 51;
        intConstants[8] = 6 ^ 1;
        intConstants[9] = 1 ^ 0x1c ^ (0xad ^ 0xb9);
        intConstants[10] = 0x27 ^ 0x4a ^ (0xd8 ^ 0xbf);
        intConstants[11] = 0x14 ^ 0x6d ^ (0x5c ^ 0x2e);
        intConstants[12] = 0xfc ^ 0xa7 ^ (0xd0 ^ 0x87);
        intConstants[13] = 0x91 ^ 0x9c;
        intConstants[14] = 83 + 166 - 144 + 79 ^ 31 + 26 - -70 + 55;
        intConstants[15] = 0x28 ^ 0x27;
        intConstants[16] = 0x9a ^ 0x8a;
        intConstants[17] = 0x7b ^ 0x65 ^ (0xca ^ 0xc5);
    }

    public ModelAdapterOcelot()
    {
        // 0.4F is the default shadow size passed to the parent.
        super(EntityOcelot.class, decodedStrings[intConstants[0]], 0.4F);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelOcelot();
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase modelBase, String modelPart)
    {
        boolean isOcelotModel = modelBase instanceof ModelOcelot;

        // Any model that is not a ModelOcelot yields null rather than a cast failure.
        if (isZero(isOcelotModel ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelOcelot modelocelot = (ModelOcelot)modelBase;
            Map<String, Integer> map = getMapPartFields();
            boolean hasPart = map.containsKey(modelPart);

            if (isNonZero(hasPart ? 1 : 0))
            {
                // Unboxing is safe because every map value was stored from an int.
                int index = map.get(modelPart);
                // The index selects which ModelRenderer held by the ModelOcelot_ModelRenderers
                // reflector entry is read, and the result is cast.
                return (ModelRenderer)Reflector.getFieldValue(modelocelot, Reflector.ModelOcelot_ModelRenderers, index);
            }
            else
            {
                // Part names not in the map yield null, so callers must check for it.
                return null;
            }
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // A new array is built on each call, in the order of the indexes listed, so callers may
        // change it without affecting later calls.
        return new String[] {decodedStrings[intConstants[2]], decodedStrings[intConstants[3]], decodedStrings[intConstants[4]], decodedStrings[intConstants[5]], decodedStrings[intConstants[6]], decodedStrings[intConstants[7]], decodedStrings[intConstants[8]], decodedStrings[intConstants[1]]};
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        Minecraft minecraft = Minecraft.getMinecraft();
        RenderManager renderManager = minecraft.getRenderManager();
        return new RenderOcelot(renderManager, modelBase, shadowSize);
    }

    /**
     * intConstants is filled first because every decoder and table index reads it; mapPartFields
     * is left to first use.
     */
    static
    {
        initIntConstants();
        initStrings();
    }
}
