/*
 * Gives the pig a model adapter. The constructor passes the pig entity class, a name from a
 * one-slot static string table and a shadow size of 0.7 to the quadruped adapter. makeModel
 * returns a fresh pig model, and makeEntityRender wraps a given model in a pig renderer. Both
 * static tables are filled once when the class loads.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelPig;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPig;
import net.minecraft.entity.passive.EntityPig;

public class ModelAdapterPig extends ModelAdapterQuadruped
{
    private static String[] stringConstants;
    private static int[] intConstants;
    
    private static void initStrings() {
        (ModelAdapterPig.stringConstants = new String[ModelAdapterPig.intConstants[1]])[ModelAdapterPig.intConstants[0]] = decryptBlowfish("", "");
    }
    
    private static void initInts() {
        (ModelAdapterPig.intConstants = new int[3])[0] = ((0x78 ^ 0x69) & ~(0x31 ^ 0x40));
        ModelAdapterPig.intConstants[1] = " ".length();
        ModelAdapterPig.intConstants[2] = "  ".length();
    }
    
    public ModelAdapterPig() {
        super(EntityPig.class, ModelAdapterPig.stringConstants[ModelAdapterPig.intConstants[0]], 0.7f);
    }
    
    @Override
    public ModelBase makeModel() {
        return (ModelBase)new ModelPig();
    }
    
    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        // The shadow size here comes from the caller, not from the 0.7 given to the constructor.
        return (IEntityRenderer)new RenderPig(renderManager, modelBase, shadowSize);
    }
    
    // Decrypts a Base64 string constant with a Blowfish key taken from the digest of the key string
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // intConstants[2] holds 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ModelAdapterPig.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any exception, whether from digest lookup, key setup, Base64 or padding, prints its
            // trace and returns null, which is then stored as the constant.
            ex.printStackTrace();
            return null;
        }
    }
    
    static {
        // Order matters: initStrings sizes its array from intConstants[1], and decryptBlowfish
        // reads the cipher mode from intConstants[2].
        initInts();
        initStrings();
    }
}
