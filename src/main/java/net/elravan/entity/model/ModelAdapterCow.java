/*
 * Supplies the cow's model and renderer: it builds a ModelCow and a RenderCow tied to the client's
 * render manager, while part-name lookup is not overridden here and stays with
 * ModelAdapterQuadruped. The only decoded string, the value handed to the superclass constructor,
 * is produced once in the static initializer by decryptDes. That helper and initStringConstants
 * both read indexConstants, so the index table is filled first.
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
import net.minecraft.client.model.ModelCow;
import net.minecraft.client.renderer.entity.RenderCow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.passive.EntityCow;

public class ModelAdapterCow extends ModelAdapterQuadruped
{
    private static int[] indexConstants;
    private static String[] stringConstants;

    public ModelAdapterCow()
    {
        super(EntityCow.class, stringConstants[indexConstants[0]], 0.7F);
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelCow();
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        return new RenderCow(rendermanager, modelBase, shadowSize);
    }

    private static void initIndexConstants()
    {
        // Unlike the chicken table, entries are not their own index: entry 2 holds 8, the key
        // length passed to Arrays.copyOf, and entry 3 holds 2, the cipher mode.
        indexConstants = new int[4];
        indexConstants[0] = 0;
        indexConstants[1] = 1;
        indexConstants[2] = 8;
        indexConstants[3] = 2;
    }

    private static void initStringConstants()
    {
        // One slot, sized from indexConstants[1].
        stringConstants = new String[indexConstants[1]];
        stringConstants[indexConstants[0]] = decryptDes("", "");
    }

    static
    {
        // The index table comes first, since initStringConstants and decryptDes both read it.
        initIndexConstants();
        initStringConstants();
    }

    // Key is the first 8 bytes of the key digest; mode 2 is decrypt
    private static String decryptDes(String data, String key)
    {
        try
        {
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexConstants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexConstants[3], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // On any exception the stack trace is printed and null is returned, which would leave
            // stringConstants[0] null when the constructor reads it.
            exception.printStackTrace();
            return null;
        }
    }
}
