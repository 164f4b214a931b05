/*
 * Adapts the ender crystal model. makeModel builds a ModelEnderCrystal, getModelRenderer returns
 * one of three part renderers read by index through Reflector, and getModelRendererNames lists
 * three part names. makeEntityRender finds the renderer the render manager maps to
 * EntityEnderCrystal, swaps in the given model through Reflector and sets its shadow size. Every
 * name, message and index comes from decodedStrings and intConstants, which the static initializer
 * fills before the class can be used.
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
import net.minecraft.client.model.ModelEnderCrystal;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.RenderEnderCrystal;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterEnderCrystal extends ModelAdapter
{
    public ModelAdapterEnderCrystal()
    {
        // The public constructor takes its name from decodedStrings[0]; the protected one keeps
        // the crystal entity class and the 0.5 shadow size fixed while a subclass can pass another
        // name.
        this(decodedStrings[intConstants[0]]);
    }

    protected ModelAdapterEnderCrystal(String name)
    {
        super(EntityEnderCrystal.class, name, 0.5F);
    }

    /**
     * Make the entity model
     */
    public ModelBase makeModel()
    {
        // intConstants[1] is 1, so the second argument is true.
        return new ModelEnderCrystal(0.0F, !(intConstants[1] == 0));
    }

    /**
     * Get the model part by name
     */
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart)
    {
        // A model that is not a ModelEnderCrystal, including null, gives null.
        if (isZero(model instanceof ModelEnderCrystal ? 1 : 0))
        {
            return null;
        }
        else
        {
            ModelEnderCrystal modelendercrystal = (ModelEnderCrystal)model;
            ModelRenderer modelrenderer = null;

            // Names decodedStrings[1] to [3] select entries 0, 1 and 2 of the field reached
            // through Reflector.ModelEnderCrystal_ModelRenderers; any other name leaves null, and
            // a null name throws NullPointerException.
            if (isNonZero(modelPart.equals(decodedStrings[intConstants[1]]) ? 1 : 0))
            {
                modelrenderer = (ModelRenderer) Reflector.getFieldValue(modelendercrystal, Reflector.ModelEnderCrystal_ModelRenderers, intConstants[0]);
            }
            else if (isNonZero(modelPart.equals(decodedStrings[intConstants[2]]) ? 1 : 0))
            {
                modelrenderer = (ModelRenderer)Reflector.getFieldValue(modelendercrystal, Reflector.ModelEnderCrystal_ModelRenderers, intConstants[1]);
            }
            else if (isNonZero(modelPart.equals(decodedStrings[intConstants[3]]) ? 1 : 0))
            {
                modelrenderer = (ModelRenderer)Reflector.getFieldValue(modelendercrystal, Reflector.ModelEnderCrystal_ModelRenderers, intConstants[2]);
            }

            return modelrenderer;
        }
    }

    /**
     * Get the model part names
     */
    public String[] getModelRendererNames()
    {
        // Three slots (intConstants[3] is 3) filled from decodedStrings[4] to [6], which are
        // separate entries from those getModelRenderer compares against, so renaming a part means
        // changing both.
        String[] names = new String[intConstants[3]];
        names[intConstants[0]] = decodedStrings[intConstants[4]];
        names[intConstants[1]] = decodedStrings[intConstants[5]];
        names[intConstants[2]] = decodedStrings[intConstants[6]];
        return names;
    }

    /**
     * Make the entity renderer
     */
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        // The renderer is the instance stored in the render manager's map, so the model and shadow
        // changes below apply to that stored object, not to a copy.
        Render render = (Render) rendermanager.getEntityRenderMap().get(EntityEnderCrystal.class);

        // With no mapped renderer or one of another type, the warning from decodedStrings[7] is
        // logged with the renderer appended, which reads as null when absent, and null is
        // returned.
        if (isZero(render instanceof RenderEnderCrystal ? 1 : 0))
        {
            Config.warn(decodedStrings[intConstants[7]] + render);
            return null;
        }
        else
        {
            RenderEnderCrystal renderendercrystal = (RenderEnderCrystal)render;

            // If Reflector cannot reach the renderer's model field, the warning in
            // decodedStrings[8] is logged and no renderer is returned.
            if (isZero(Reflector.RenderEnderCrystal_modelEnderCrystal.exists() ? 1 : 0))
            {
                Config.warn(decodedStrings[intConstants[8]]);
                return null;
            }
            else
            {
                Reflector.setFieldValue(renderendercrystal, Reflector.RenderEnderCrystal_modelEnderCrystal, modelBase);
                // The shadow size is written straight onto the renderer's field, unlike the model,
                // which goes through Reflector.
                renderendercrystal.shadowSize = shadowSize;
                return renderendercrystal;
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
     * precedes that of intConstants, so an initializer on the intConstants declaration would run
     * after this block and overwrite the filled table.
     */
    static
    {
        initIntConstants();
        initStrings();
    }

    /**
     * Base64-decodes str, reads it as UTF-8, then XORs each character with the password character
     * at the same position modulo the password length; with a 4-character password, index 5 uses
     * password character 1.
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
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE, so the Base64-decoded data
            // is decrypted.
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure is printed and becomes null, which initStrings stores as the entry.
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
        // intConstants[9] is 9, giving slots 0 to 8; each slot uses the decoder its entry was
        // encoded for, and a failed decrypt leaves that slot null.
        decodedStrings = new String[intConstants[9]];
        decodedStrings[intConstants[0]] = decodeXor("", "");
        decodedStrings[intConstants[1]] = decodeXor("", "");
        decodedStrings[intConstants[2]] = decryptCipher("", "");
        decodedStrings[intConstants[3]] = decryptCipher("", "");
        decodedStrings[intConstants[4]] = decodeXor("", "");
        decodedStrings[intConstants[5]] = decryptDes("", "");
        decodedStrings[intConstants[6]] = decodeXor("", "");
        decodedStrings[intConstants[7]] = decryptDes("", "");
        decodedStrings[intConstants[8]] = decryptDes("",
                "");
    }

    /*****************************************************************
     *  $ Number Decryption $
     *****************************************************************/
    private static int[] intConstants;

    private static void initIntConstants()
    {
        intConstants = new int[10];
        // Evaluates to 0: the left side is 212 ^ 138 = 94, the right side is ((0xFA ^ 0xA8) ^
        // (0xAC ^ 0xA0)) ^ -1 = 94 ^ -1 = ~94, and 94 & ~94 = 0. Entries 1 through 9 each come out
        // equal to their own index.
        intConstants[0] = (141 + 185 - 117 + 3 ^ 26 + 116 - 7 + 3) & (0xFA ^ 0xA8 ^ (0xAC ^ 0xA0) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x75 ^ 0x15 ^ (0xF1 ^ 0x95);
        intConstants[5] = 0x3 ^ 0x7 ^ " ".length();
        intConstants[6] = 0x3B ^ 0x3D;
        intConstants[7] = 0x22 ^ 0x2E ^ (0x51 ^ 0x5A);
        intConstants[8] = 0x64 ^ 0x7B ^ (0x47 ^ 0x50);
        // The additions give 144 and 153, and 144 ^ 153 = 9, one more than the highest index
        // initStrings fills.
        intConstants[9] = 21 + 122 - 129 + 130 ^ 17 + 135 - 111 + 112;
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

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }
}
