/*
 * Ties the enderman entity class to an enderman model and renderer with a shadow size of 0.5; the
 * name passed up comes from a one-entry string table filled at class load. The constructor reads
 * that table, makeModel builds a fresh model, and makeEntityRender wraps a given model in an
 * enderman renderer.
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
import net.minecraft.client.model.ModelEnderman;
import net.minecraft.client.renderer.entity.RenderEnderman;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityEnderman;

public class ModelAdapterEnderman extends ModelAdapterBiped {
   private static String[] strings;
   private static int[] ints;

   static {
      initInts();
      initStrings();
   }

   private static void initInts() {
      ints = new int[4];
      ints[0] = (7 ^ 48) & ~(85 ^ 82) & (32 ^ 50) & ~(27 ^ 11);
      ints[1] = " ".length();
      ints[2] = 0x28 ^ 0x15 ^ (0x53 ^ 0x66);
      ints[3] = "  ".length();
   }

   private static void initStrings() {
      strings = new String[ints[1]];
      strings[ints[0]] = decryptDes("", "");
   }

   // Decodes a DES-encrypted, Base64-encoded string constant
   private static String decryptDes(String encrypted, String key) {
      try {
         // The key is a digest of the UTF-8 key text cut to (or zero-padded up to) a length from
         // the int table; on any exception the trace is printed and null is returned.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[2]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public ModelAdapterEnderman() {
      super(EntityEnderman.class, strings[ints[0]], 0.5F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelEnderman(0.0F);
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderEnderman render = new RenderEnderman(renderManager);
      // The renderer keeps the caller's model and shadow size in place of its own, so the adapter
      // decides what is drawn.
      render.mainModel = model;
      render.shadowSize = shadowSize;
      return render;
   }
}
