/*
 * Adapts the cave spider to the spider model adapter, reusing its part handling and supplying only
 * the entity class, a shadow size of 0.7 and a cave spider renderer. Its single part name is
 * decoded from an encrypted literal in the static initializer, after the four-entry constants
 * table has been filled.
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
import net.minecraft.client.renderer.entity.RenderCaveSpider;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityCaveSpider;

public class ModelAdapterCaveSpider extends ModelAdapterSpider
{
    public ModelAdapterCaveSpider()
    {
        // Hands the decoded name partNames[0] and a shadow size of 0.7F to ModelAdapterSpider.
        super(EntityCaveSpider.class, partNames[constants[0]], 0.7F);
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
        // Each call builds a new renderer from the game's RenderManager and puts the given model
        // and shadow size on it.
        RenderCaveSpider rendercavespider = new RenderCaveSpider(rendermanager);
        rendercavespider.mainModel = modelBase;
        rendercavespider.shadowSize = shadowSize;
        return rendercavespider;
    }
	
	private static String decryptDes(String text, String key)
    {
        String s = text;
        // The parameters are moved into locals: s keeps the Base64 ciphertext and text becomes the
        // key, whose digest is cut to constants[2] = 8 bytes for DES and used in mode constants[3]
        // = 2, decryption.
        text = key;

        try
        {
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(text.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretkeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // On failure the error is printed and null is returned, which leaves partNames[0]
            // null.
            exception.printStackTrace();
            return null;
        }
    }

    private static void initPartNames()
    {
        partNames = new String[constants[1]];
        partNames[constants[0]] = decryptDes("", "");
    }

    /**
     * Unlike the book adapter, the values here do not equal their indices: 0 and 1 serve as index
     * and array size, 8 as the DES key length and 2 as Cipher.DECRYPT_MODE.
     */
    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 8;
        constants[3] = 2;
    }

    static
    {
        initConstants();
        initPartNames();
    }
	
    private static int[] constants;
	
	private static String[] partNames;
}
