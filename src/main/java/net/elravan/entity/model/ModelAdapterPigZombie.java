/*
 * Gives the zombie pigman a model adapter built on the biped adapter. The constructor passes the
 * entity class, a name from a one-slot static string table and a shadow size of 0.5. makeModel
 * returns a zombie model, and makeEntityRender puts any supplied model into a standard pigman
 * renderer. The integer table must be filled before the string table, because decryptDes reads the
 * key length and cipher mode from it.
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
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPigZombie;
import net.minecraft.entity.monster.EntityPigZombie;

public class ModelAdapterPigZombie extends ModelAdapterBiped
{
    private static String[] stringConstants;
    private static int[] intConstants;
    
    @Override
    public IEntityRenderer makeEntityRender(final ModelBase mainModel, final float shadowSize) {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderPigZombie renderPigZombie = new RenderPigZombie(renderManager);
        // RenderPigZombie builds its own model, so the supplied one is written both into the
        // biped-main slot and into mainModel. The cast throws ClassCastException unless the model
        // is a ModelBiped, which the ModelZombie from makeModel is.
        Render.setModelBipedMain(renderPigZombie, (ModelBiped)mainModel);
        renderPigZombie.mainModel = mainModel;
        // Overrides whatever shadow size the renderer set for itself with the caller's value.
        renderPigZombie.shadowSize = shadowSize;
        return renderPigZombie;
    }
    
    // Decrypts a Base64 string constant with a DES key cut from the digest of the key string
    private static String decryptDes(String s, final String s2) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to intConstants[2], which is 8 bytes, the
            // key length DES takes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ModelAdapterPigZombie.intConstants[2]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ModelAdapterPigZombie.intConstants[3], secretKeySpec);
            s = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the result becomes null, and that null is what initStrings stores.
            s = null;
        }
        return s;
    }
    
    public ModelAdapterPigZombie() {
        super(EntityPigZombie.class, ModelAdapterPigZombie.stringConstants[ModelAdapterPigZombie.intConstants[0]], 0.5f);
    }
    
    private static void initInts() {
        (ModelAdapterPigZombie.intConstants = new int[4])[0] = ((0x7C ^ 0x7F) & ~(0xB9 ^ 0xB2));
        ModelAdapterPigZombie.intConstants[1] = " ".length();
        ModelAdapterPigZombie.intConstants[2] = 8;
        ModelAdapterPigZombie.intConstants[3] = "  ".length();
    }
    
    private static void initStrings() {
        (ModelAdapterPigZombie.stringConstants = new String[ModelAdapterPigZombie.intConstants[1]])[ModelAdapterPigZombie.intConstants[0]] = decryptDes("", "");
    }
    
    @Override
    public ModelBase makeModel() {
        return (ModelBase)new ModelZombie();
    }
    
    static {
        // initInts must run first; otherwise the string table size and decryptDes's key length
        // would read a null array.
        initInts();
        initStrings();
    }
}
