/*
 * Adapts the zombie model for EntityZombie on top of the biped adapter. It creates a ModelZombie
 * and wraps a supplied model in a RenderZombie. At class load, the single name passed to the
 * superclass is decrypted from Base64 DES text. Before that, a small integer table is filled; it
 * supplies the array size, the key length and the cipher mode.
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
import net.minecraft.client.renderer.entity.RenderZombie;
import net.minecraft.entity.monster.EntityZombie;

public class ModelAdapterZombie extends ModelAdapterBiped {
   private static int[] zombieIntConstants;
   private static String[] zombieStringConstants;

   public ModelAdapterZombie() {
      // Uses the one decrypted string, which is null if its decryption failed, with a 0.5 shadow
      // size.
      super(EntityZombie.class, zombieStringConstants[zombieIntConstants[0]], 0.5F);
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderZombie renderZombie = new RenderZombie(renderManager);
      // Replaces both the renderer's biped main model and its mainModel with the supplied model,
      // then applies the shadow size, so rendering uses what the adapter was given.
      Render.setModelBipedMain(renderZombie, (ModelBiped)modelBase);
      renderZombie.mainModel = modelBase;
      renderZombie.shadowSize = shadowSize;
      return renderZombie;
   }

   private static void initZombieInts() {
      // Unlike the wolf table, these are not their own indices: slot 2 holds 8, the DES key
      // length, and slot 3 holds 2, Cipher.DECRYPT_MODE.
      zombieIntConstants = new int[4];
      zombieIntConstants[0] = 0;
      zombieIntConstants[1] = 1;
      zombieIntConstants[2] = 8;
      zombieIntConstants[3] = 2;
   }

   @Override
   public ModelBase makeModel() {
      return new ModelZombie();
   }

   private static void initZombieStrings() {
      // A single slot, sized by zombieIntConstants[1].
      zombieStringConstants = new String[zombieIntConstants[1]];
      zombieStringConstants[zombieIntConstants[0]] = decryptDes("", "");
   }

   // Decrypts a Base64 string with DES, keyed by the first 8 digest bytes of the key string
   private static String decryptDes(String encrypted, String keyStr) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), zombieIntConstants[2]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(zombieIntConstants[3], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         // Failures are printed and return null rather than stopping class loading.
         ex.printStackTrace();
         return null;
      }
   }

   static {
      // Integers first, because initZombieStrings and decryptDes both read zombieIntConstants.
      initZombieInts();
      initZombieStrings();
   }
}
