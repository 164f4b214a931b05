/*
 * Reuses the minecart part lookup for the mob-spawner minecart by passing EntityMinecartMobSpawner
 * to the protected parent constructor. It overrides only renderer creation, building a
 * RenderMinecartMobSpawner with the same reflective field swap. Its own static tables follow the
 * parent's order: ints first, then strings decoded with Blowfish. The parent class is initialised
 * before this one, so the inherited lookup tables exist before the constructor reads slot 0 here.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderMinecartMobSpawner;
import net.minecraft.entity.ai.EntityMinecartMobSpawner;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterMinecartMobSpawner extends ModelAdapterMinecart {
   /**
    * Three ints, each equal to its own index. For example, entry 0 is 8 & ~8 = 0.
    */
   private static int[] spawnerConstants;
   private static String[] spawnerStrings;

   static {
      initSpawnerConstants();
      initSpawnerStrings();
   }

   public ModelAdapterMinecartMobSpawner() {
      // The name is read from this class's slot 0, not from the parent's table.
      super(EntityMinecartMobSpawner.class, spawnerStrings[spawnerConstants[0]], 0.5F);
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderMinecartMobSpawner render = new RenderMinecartMobSpawner(renderManager);
      // Uses the same reflective field as the parent. When that field is absent, the warning from
      // slot 1 is logged and null is returned.
      if (isZero(Reflector.RenderMinecart_modelMinecart.exists() ? 1 : 0)) {
         Config.warn(spawnerStrings[spawnerConstants[1]]);
         return null;
      } else {
         Reflector.setFieldValue(render, Reflector.RenderMinecart_modelMinecart, modelBase);
         render.shadowSize = shadowSize;
         return render;
      }
   }

   private static void initSpawnerConstants() {
      spawnerConstants = new int[3];
      spawnerConstants[0] = (0x13 ^ 0x1B) & ~(0x47 ^ 0x4F);
      spawnerConstants[1] = " ".length();
      spawnerConstants[2] = "  ".length();
   }

   // Decrypts a Base64 string with Blowfish, keyed by the digest of the key
   private static String decryptBlowfish(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Entry 2 is 2, the value of Cipher.DECRYPT_MODE. On any exception, the stack trace is
         // printed and the slot receives null.
         cipher.init(spawnerConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initSpawnerStrings() {
      // Two slots: 0 holds the adapter name and 1 holds the missing-field warning.
      spawnerStrings = new String[spawnerConstants[2]];
      spawnerStrings[spawnerConstants[0]] = decryptBlowfish("", "");
      spawnerStrings[spawnerConstants[1]] = decryptBlowfish("", "OPSTF");
   }

   /**
    * A separate copy is needed because the parent's isZero is private and not visible here.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }
}
