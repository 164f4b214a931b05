/*
 * Adapts the enchantment table's book model for model customisation: it lists the book's part
 * names, maps a part name to the matching ModelRenderer of a ModelBook, and builds a renderer that
 * draws a supplied model. The part names and a warning text are stored encrypted and decoded once
 * in the static initializer. That initializer fills constants before partNames, because every
 * decoder and array index reads constants. The constructor reads partNames[0], so it relies on
 * class initialization having finished, which the JVM ensures before any instance is created.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBook;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityEnchantmentTableRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntityEnchantmentTable;
import net.elravan.reflect.Reflector;

public class ModelAdapterBook extends ModelAdapter
{
    /**
     * Lookup table in which index i holds the value i (see initConstants), used for array sizes,
     * indices, the DES key length and the Cipher mode.
     */
    private static int[] constants;

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    // Base64-decodes the text, then XORs each character with the repeating key
    private static String decryptXor(String text, String key)
    {
        String s = text;
        // The Base64 bytes are read back as UTF-8 before the XOR, so the XOR works on UTF-16
        // chars, not raw bytes.
        text = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] achar = key.toCharArray();
        // i indexes the key and k the decoded text; both start at zero and advance together, so
        // the key repeats: with a three-character key, the fifth character (k = 4) is XORed with
        // key[4 % 3] = key[1].
        int i = constants[0];
        char[] achar1 = text.toCharArray();
        int j = achar1.length;
        int k = constants[0];

        while (isLessThan(k, j))
        {
            int l = achar1[k];
            l = l ^ achar[i % achar.length];
            stringbuilder.append((char)l);
            String s1 = "";
            String s2 = "";

            if (s1.length() > constants[4])
            {
                return null;
            }

            ++i;
            ++k;
            String s3 = "";
            String s4 = "";
        }

        return String.valueOf(stringbuilder);
    }

    private static String decryptDes(String text, String key)
    {
        try
        {
            // The key's digest is cut to its first 8 bytes (constants[8]), the length a DES key
            // uses, and mode constants[2] = 2 is Cipher.DECRYPT_MODE.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure, such as bad padding, a wrong key or an unknown algorithm, is printed
            // and yields null, so the matching partNames slot stays null and class loading goes
            // on.
            exception.printStackTrace();
            return null;
        }
    }

    public ModelAdapterBook()
    {
        super(TileEntityEnchantmentTable.class, partNames[constants[0]], 0.0F);
    }

    /**
     * Fills sixteen slots (constants[16]), each decoded by one of the three schemes: slot 0 goes
     * to the super constructor, slots 1 to 7 are matched in getModelRenderer, slots 8 to 14 are
     * listed by getModelRendererNames, and slot 15 is the warning in makeEntityRender.
     */
    private static void initPartNames()
    {
        partNames = new String[constants[16]];
        partNames[constants[0]] = decryptCipher("", "");
        partNames[constants[1]] = decryptXor("", "");
        partNames[constants[2]] = decryptXor("", "");
        partNames[constants[3]] = decryptDes("", "");
        partNames[constants[4]] = decryptXor("", "");
        partNames[constants[5]] = decryptXor("", "");
        partNames[constants[6]] = decryptXor("", "");
        partNames[constants[7]] = decryptCipher("", "");
        partNames[constants[8]] = decryptCipher("", "");
        partNames[constants[9]] = decryptDes("", "");
        partNames[constants[10]] = decryptCipher("", "");
        partNames[constants[11]] = decryptDes("", "");
        partNames[constants[12]] = decryptXor("", "");
        partNames[constants[13]] = decryptCipher("", "");
        partNames[constants[14]] = decryptDes("", "");
        partNames[constants[15]] = decryptDes("", "");
    }

    private static String decryptCipher(String text, String key)
    {
        try
        {
            // Same flow as decryptDes, except that the whole digest becomes the key and the
            // algorithm for both the key and the Cipher comes from string literals instead of DES.
            SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Must run before initPartNames, because every decoder reads constants[2] as the Cipher mode
     * and decryptDes reads constants[8] as the key length.
     */
    private static void initConstants()
    {
        constants = new int[17];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
        constants[12] = 12;
        constants[13] = 13;
        constants[14] = 14;
        constants[15] = 15;
        constants[16] = 16;
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelBook();
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // Any model that is not a ModelBook yields null, since the fields below exist only on
        // ModelBook.
        if (!isZero(model instanceof ModelBook ? 1 : 0))
        {
            ModelBook modelbook = (ModelBook)model;

            // The name is compared with partNames[1] to [7] in turn, and the first match picks the
            // right or left cover, the right or left pages, the right or left flipping page, or
            // the spine; a name that matches none yields null.
            return isNonZero(modelPart.equals(partNames[constants[1]]) ? 1 : 0) ? modelbook.coverRight : (isNonZero(modelPart.equals(partNames[constants[2]]) ? 1 : 0) ? modelbook.coverLeft : (isNonZero(modelPart.equals(partNames[constants[3]]) ? 1 : 0) ? modelbook.pagesRight : (isNonZero(modelPart.equals(partNames[constants[4]]) ? 1 : 0) ? modelbook.pagesLeft : (isNonZero(modelPart.equals(partNames[constants[5]]) ? 1 : 0) ? modelbook.flippingPageRight : (isNonZero(modelPart.equals(partNames[constants[6]]) ? 1 : 0) ? modelbook.flippingPageLeft : (isNonZero(modelPart.equals(partNames[constants[7]]) ? 1 : 0) ? modelbook.bookSpine : null))))));
        }
        else
        {
            return null;
        }
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Builds a new array on every call from partNames entries 8 to 14, so changes a caller
        // makes to it do not reach partNames.
        return new String[] {partNames[constants[8]], partNames[constants[9]], partNames[constants[10]], partNames[constants[11]], partNames[constants[12]], partNames[constants[13]], partNames[constants[14]]};
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        // Starts from the renderer already registered with the global dispatcher for enchantment
        // tables; a registered renderer of any other type yields null.
        TileEntityRendererDispatcher tileentityrendererdispatcher = TileEntityRendererDispatcher.instance;
        TileEntitySpecialRenderer tileentityspecialrenderer = tileentityrendererdispatcher.getSpecialRendererByClass(TileEntityEnchantmentTable.class);

        if (isZero(tileentityspecialrenderer instanceof TileEntityEnchantmentTableRenderer ? 1 : 0))
        {
            return null;
        }
        else
        {
            // If the registered renderer reports no entity class, a new enchantment table renderer
            // tied to the same dispatcher is used instead.
            if (isNull(tileentityspecialrenderer.getEntityClass()))
            {
                tileentityspecialrenderer = new TileEntityEnchantmentTableRenderer();
                tileentityspecialrenderer.setRendererDispatcher(tileentityrendererdispatcher);
            }

            // The renderer's book field is reached through Reflector; if that field cannot be
            // found, a warning is logged and null is returned.
            if (isZero(Reflector.TileEntityEnchantmentTableRenderer_modelBook.exists() ? 1 : 0))
            {
                Config.warn(partNames[constants[15]]);
                return null;
            }
            else
            {
                // The supplied model replaces the renderer's book model, and that renderer is
                // returned as the entity renderer.
                Reflector.setFieldValue(tileentityspecialrenderer, Reflector.TileEntityEnchantmentTableRenderer_modelBook, modelBase);
                return tileentityspecialrenderer;
            }
        }
    }

    /**
     * Order matters: constants first, then partNames, whose decoding reads those constants.
     */
    static
    {
        initConstants();
        initPartNames();
    }
	
    private static String[] partNames;
    
    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }
}
