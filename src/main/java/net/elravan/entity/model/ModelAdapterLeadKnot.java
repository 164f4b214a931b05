/*
 * Adapts the leash knot model. makeModel creates a ModelLeashKnot, and getModelRenderer maps a
 * single part name to its field_110723_a renderer. makeEntityRender builds a RenderLeashKnot whose
 * model field is set through Reflector. All names and the warning text come from a static table
 * decoded once in the class initializer, after the index table it depends on.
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
import net.minecraft.client.model.ModelLeashKnot;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLeashKnot;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLeashKnot;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterLeadKnot
        extends ModelAdapter
{
    /**
     * Decoded text used by the constructor, the part lookup, the name list and the warning; a slot
     * is null if decryptDes caught an exception.
     */
    private static String[] decryptedStrings;
    /**
     * Holds the slot indexes, the decoded table's size, the DES key length and the Cipher mode.
     */
    private static int[] intConstants;

    public ModelAdapterLeadKnot()
    {
        // The static initializer has already filled the table, and 0.0f is passed to the
        // superclass with the entity class.
        super(EntityLeashKnot.class, decryptedStrings[intConstants[0]], 0.0f);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelLeashKnot();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase model, final String modelPart)
    {
        // Any model that is not a ModelLeashKnot, and null, yields null.
        if (isZero(model instanceof ModelLeashKnot ? 1 : 0))
        {
            return null;
        }
        final ModelLeashKnot modelLeashKnot = (ModelLeashKnot)model;
        ModelRenderer renderer = null;
        // Only one name is recognised. Any other name, or a null slot left by a failed decode,
        // returns null, and modelPart must be non-null.
        if (isNonZero(modelPart.equals(decryptedStrings[intConstants[1]]) ? 1 : 0))
        {
            renderer = modelLeashKnot.field_110723_a;
        }
        return renderer;
    }

    @Override
    public String[] getModelRendererNames()
    {
        // Lists the name from the slot selected by intConstants[2], which is a different index
        // from the one getModelRenderer compares with.
        return new String[] {decryptedStrings[intConstants[2]]};
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize)
    {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderLeashKnot renderLeashKnot = new RenderLeashKnot(renderManager);
        // When Reflector reports the model field missing, a warning is logged and null is returned
        // instead of a renderer.
        if (isZero(Reflector.RenderLeashKnot_leashKnotModel.exists() ? 1 : 0))
        {
            Config.warn(decryptedStrings[intConstants[3]]);
            return null;
        }
        // Writes the supplied model into the renderer through the Reflector field rather than by
        // direct assignment.
        Reflector.setFieldValue(renderLeashKnot, Reflector.RenderLeashKnot_leashKnotModel, modelBase);
        renderLeashKnot.shadowSize = shadowSize;
        return renderLeashKnot;
    }

    // Decrypts Base64 DES ciphertext with a key taken from the first bytes of the key string's digest.
    private static String decryptDes(final String encryptedText, final String key)
    {
        try
        {
            // The digest of the key string is cut or zero-padded to intConstants[5] bytes for the
            // DES key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            // Failures are printed and returned as null.
            ex.printStackTrace();
            return null;
        }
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
     * Fills six slots: slots 1 to 3 are the string lengths 1, 2 and 3, slot 4 sizes
     * decryptedStrings, and slot 5 is the DES key length.
     */
    private static void initIntConstants()
    {
        (ModelAdapterLeadKnot.intConstants = new int[6])[0] = (62 + 99 - 13 + 9 ^ 75 + 45 - -14 + 51)
                & (64 + 21 - 19 + 93 ^ 172 + 168 - 226 + 73 ^ -" ".length());
        ModelAdapterLeadKnot.intConstants[1] = " ".length();
        ModelAdapterLeadKnot.intConstants[2] = "  ".length();
        ModelAdapterLeadKnot.intConstants[3] = "   ".length();
        ModelAdapterLeadKnot.intConstants[4] = 0x4e ^ 0x4a;
        ModelAdapterLeadKnot.intConstants[5] = 80 + 79 - -19 + 13 ^ 41 + 164 - 74 + 52;
    }

    private static void initDecryptedStrings()
    {
        // Every entry comes from decryptDes, which itself reads intConstants.
        ModelAdapterLeadKnot.decryptedStrings = new String[ModelAdapterLeadKnot.intConstants[4]];
        ModelAdapterLeadKnot.decryptedStrings[ModelAdapterLeadKnot.intConstants[0]] = decryptDes("", "");
        ModelAdapterLeadKnot.decryptedStrings[ModelAdapterLeadKnot.intConstants[1]] = decryptDes("", "");
        ModelAdapterLeadKnot.decryptedStrings[ModelAdapterLeadKnot.intConstants[2]] = decryptDes("", "");
        ModelAdapterLeadKnot.decryptedStrings[ModelAdapterLeadKnot.intConstants[3]] = decryptDes("",
                "");
    }

    static
    {
        // initIntConstants must run first, since the table's size, its indexes and the decoder's
        // key length and mode all come from it.
        initIntConstants();
        initDecryptedStrings();
    }
}
