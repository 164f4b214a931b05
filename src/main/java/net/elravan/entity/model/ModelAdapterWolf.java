/*
 * Adapts the vanilla wolf model for EntityWolf. It builds a ModelWolf, lists its part names, maps
 * a part name to the matching ModelRenderer, and wraps a supplied model in a RenderWolf. All part
 * names, and the name passed to the superclass, come from a static string table. The static
 * initializer fills that table by decrypting Base64 text with one of three helpers. Every index
 * lookup in the class goes through a small integer table, so that table must be filled before the
 * string table and before any instance is built.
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
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelWolf;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderWolf;
import net.minecraft.entity.passive.EntityWolf;
import net.elravan.reflect.Reflector;

public class ModelAdapterWolf extends ModelAdapter {
   /**
    * Holds the values 0 through 17, each at its own index, and stands in for literal numbers
    * across the class; for example wolfIntConstants[8] is 8.
    */
   private static int[] wolfIntConstants;
   /**
    * Seventeen strings filled once by initWolfStrings; an entry is null if its decryption threw.
    */
   private static String[] wolfStringConstants;

   public ModelAdapterWolf() {
      // Passes string table entry 0 and a shadow size of 0.5 to the superclass; the static
      // initializer has already filled both tables by the time this runs.
      super(EntityWolf.class, wolfStringConstants[wolfIntConstants[0]], 0.5F);
   }

   // Base64-decodes the input and XORs each char with the repeating key
   private static String decryptXorString(String encrypted, String key) {
      StringBuilder decipher = new StringBuilder();
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      char[] secret = key.toCharArray();
      // The key index starts at 0 and keeps growing while the modulo wraps it, so with a
      // three-character key the fifth character (index 4) is XORed with key character 1.
      int i = wolfIntConstants[0];

      for (char temp : encrypted.toCharArray()) {
         decipher.append((char)(temp ^ secret[i++ % secret.length]));
      }

      return String.valueOf(decipher);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelWolf();
   }

   @Override
   public String[] getModelRendererNames() {
      // Eight names taken in order from string table entries 9 through 16, so names[0] is entry 9
      // and names[7] is entry 16.
      String[] names = new String[wolfIntConstants[8]];
      names[wolfIntConstants[0]] = wolfStringConstants[wolfIntConstants[9]];
      names[wolfIntConstants[1]] = wolfStringConstants[wolfIntConstants[10]];
      names[wolfIntConstants[2]] = wolfStringConstants[wolfIntConstants[11]];
      names[wolfIntConstants[3]] = wolfStringConstants[wolfIntConstants[12]];
      names[wolfIntConstants[4]] = wolfStringConstants[wolfIntConstants[13]];
      names[wolfIntConstants[5]] = wolfStringConstants[wolfIntConstants[14]];
      names[wolfIntConstants[6]] = wolfStringConstants[wolfIntConstants[15]];
      names[wolfIntConstants[7]] = wolfStringConstants[wolfIntConstants[16]];
      return names;
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // Any model that is not a ModelWolf returns null here, before the cast below could throw.
      if (isZero(model instanceof ModelWolf ? wolfIntConstants[1] : wolfIntConstants[0])) {
         return null;
      } else {
         ModelWolf modelWolf = (ModelWolf)model;
         ModelRenderer modelRenderer = null;
         // Each branch compares the part against string table entries 1 through 8 in turn; the
         // first match wins, and a name that matches none leaves modelRenderer null.
         if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[1]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfHeadMain;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[2]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfBody;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[3]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfLeg1;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[4]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfLeg2;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[5]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfLeg3;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[6]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = modelWolf.wolfLeg4;
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[7]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            // Tail and mane are read through Reflector instead of direct field access, and the
            // result is cast to ModelRenderer.
            modelRenderer = (ModelRenderer)Reflector.getFieldValue(modelWolf, Reflector.ModelWolf_tail);
         } else if (toBool(modelPart.equals(wolfStringConstants[wolfIntConstants[8]]) ? wolfIntConstants[1] : wolfIntConstants[0])) {
            modelRenderer = (ModelRenderer)Reflector.getFieldValue(modelWolf, Reflector.ModelWolf_mane);
         }

         return modelRenderer;
      }
   }

   // Decrypts a Base64 string with a key derived from the digest of the key string
   private static String decryptDigestKey(String e, String keyStr) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            MessageDigest.getInstance("")
               .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
            ""
         );
         Cipher cipher = Cipher.getInstance("");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(wolfIntConstants[2], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         // Any failure, such as bad Base64 or a wrong key, is printed and becomes a null result,
         // so one bad entry leaves a null slot instead of stopping class loading.
         ex.printStackTrace();
         return null;
      }
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      return new RenderWolf(renderManager, modelBase, shadowSize);
   }

   /**
    * toBool and isZero turn the 1-or-0 results of the ternaries in getModelRenderer back into
    * conditions.
    */
   private static boolean toBool(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   private static void initWolfStrings() {
      // Sized 17 from wolfIntConstants[17]; slots 0 through 16 are each filled once, by one of the
      // three decryption helpers.
      wolfStringConstants = new String[wolfIntConstants[17]];
      wolfStringConstants[wolfIntConstants[0]] = decryptDes("", "");
      wolfStringConstants[wolfIntConstants[1]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[2]] = decryptDigestKey("", "");
      wolfStringConstants[wolfIntConstants[3]] = decryptDigestKey("", "");
      wolfStringConstants[wolfIntConstants[4]] = decryptDes("", "");
      wolfStringConstants[wolfIntConstants[5]] = decryptDes("", "");
      wolfStringConstants[wolfIntConstants[6]] = decryptDigestKey("", "");
      wolfStringConstants[wolfIntConstants[7]] = decryptDigestKey("", "");
      wolfStringConstants[wolfIntConstants[8]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[9]] = decryptDes("", "");
      wolfStringConstants[wolfIntConstants[10]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[11]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[12]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[13]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[14]] = decryptDigestKey("", "");
      wolfStringConstants[wolfIntConstants[15]] = decryptXorString("", "");
      wolfStringConstants[wolfIntConstants[16]] = decryptDigestKey("", "");
   }

   // Decrypts a Base64 string with DES, keyed by the first 8 digest bytes of the key string
   private static String decryptDes(String e, String k) {
      try {
         // The digest is cut or padded to 8 bytes through wolfIntConstants[8], the key length DES
         // requires.
         SecretKeySpec key = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), wolfIntConstants[8]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(wolfIntConstants[2], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   private static void initWolfInts() {
      wolfIntConstants = new int[18];
      wolfIntConstants[0] = 0;
      wolfIntConstants[1] = 1;
      wolfIntConstants[2] = 2;
      wolfIntConstants[3] = 3;
      wolfIntConstants[4] = 4;
      wolfIntConstants[5] = 5;
      wolfIntConstants[6] = 6;
      wolfIntConstants[7] = 7;
      wolfIntConstants[8] = 8;
      wolfIntConstants[9] = 9;
      wolfIntConstants[10] = 10;
      wolfIntConstants[11] = 11;
      wolfIntConstants[12] = 12;
      wolfIntConstants[13] = 13;
      wolfIntConstants[14] = 14;
      wolfIntConstants[15] = 15;
      wolfIntConstants[16] = 16;
      wolfIntConstants[17] = 17;
   }

   static {
      // Integers first: initWolfStrings and every helper it calls index wolfIntConstants, which
      // would otherwise still be null.
      initWolfInts();
      initWolfStrings();
   }
}
