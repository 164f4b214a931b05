/*
 * Supplies the TNT minecart entry for custom entity models by building a TNT minecart renderer and
 * putting a given model into it through reflection. A static initializer fills intConstants and
 * then decodedStrings before any instance is made. The constructor takes its model name from that
 * string table. makeEntityRender returns a configured renderer, or logs a warning and returns null
 * when the reflected model field is absent.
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
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderTntMinecart;
import net.minecraft.entity.item.EntityMinecartTNT;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterMinecartTnt extends ModelAdapterMinecart
{
    /**
     * Filled once at class load, and every index into it comes from intConstants, so intConstants
     * must be set up first.
     */
    private static String[] decodedStrings;
    private static int[] intConstants;

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    /**
     * Sizes the table from intConstants[2] and fills two slots, one from each decoder; a decoder
     * that throws leaves null in its slot.
     */
    private static void initStrings()
    {
        decodedStrings = new String[intConstants[2]];
        decodedStrings[intConstants[0]] = decryptCipher("", "");
        decodedStrings[intConstants[1]] = decryptDes("", "");
    }

    /**
     * Hashes the password, truncates the digest to intConstants[3] bytes as a DES key,
     * Base64-decodes the text, decrypts it and reads the result as UTF-8; any exception is printed
     * and null is returned.
     */
    private static String decryptDes(String encryptedText, String password)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is the length of a two-space string, 2, which is the value of
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes, but the whole digest becomes the key instead of a truncated copy.
     */
    private static String decryptCipher(String encryptedText, String password)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants()
    {
        intConstants = new int[4];
        intConstants[0] = (0x55 ^ 0x17 ^ (0x61 ^ 0x71)) & (0xb7 ^ 0xb1 ^ (0x5c ^ 8) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "  ".length() ^ (0xb3 ^ 0xb9);
    }

    public ModelAdapterMinecartTnt()
    {
        // 0.5F is the default shadow size passed to the parent adapter.
        super(EntityMinecartTNT.class, decodedStrings[intConstants[0]], 0.5F);
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        Minecraft minecraft = Minecraft.getMinecraft();
        RenderManager renderManager = minecraft.getRenderManager();
        RenderTntMinecart rendertntminecart = new RenderTntMinecart(renderManager);
        // The renderer's model field is reached only through Reflector, so its presence is checked
        // before it is written.
        boolean modelFieldExists = Reflector.RenderMinecart_modelMinecart.exists();

        if (!isZero(modelFieldExists ? 1 : 0))
        {
            Reflector.setFieldValue(rendertntminecart, Reflector.RenderMinecart_modelMinecart, modelBase);
            rendertntminecart.shadowSize = shadowSize;
            return rendertntminecart;
        }
        else
        {
            // When the field is missing, callers get no renderer and must handle null.
            Config.warn(decodedStrings[intConstants[1]]);
            return null;
        }
    }

    /**
     * The int table must come first because initStrings and both decoders index into it.
     */
    static
    {
        initIntConstants();
        initStrings();
    }
}
