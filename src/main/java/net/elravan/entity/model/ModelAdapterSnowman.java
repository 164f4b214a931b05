/*
 * Adapts the snowman entity model for a model-customising layer: it builds a ModelSnowMan, maps
 * part names to that model's five ModelRenderer fields, and builds a RenderSnowMan that draws a
 * supplied model. Every name comes from a static string table that the class's static block fills
 * at load time, first building an index table and then decoding each entry through one of three
 * decoding helpers. The constructor and the lookups read that table, so the static block must
 * finish before any of them run.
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
import net.minecraft.client.model.ModelSnowMan;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSnowMan;
import net.minecraft.entity.monster.EntitySnowman;

public class ModelAdapterSnowman extends ModelAdapter {
   /**
    * Holds 0 through 11 at matching positions; every array index and numeric argument in the class
    * is read from here, so it must be filled before strings.
    */
   private static int[] indices;
   private static String[] strings;

   static {
      // initIndices runs first because initStrings sizes its array and picks slots through
      // indices, and the decoders read indices too.
      initIndices();
      initStrings();
   }

   public ModelAdapterSnowman() {
      // Passes table entry 0 as the name; it is already decoded because the static block runs
      // before any instance is built.
      super(EntitySnowman.class, strings[indices[0]], 0.5F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelSnowMan();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      if (!(model instanceof ModelSnowMan)) {
         return null;
      } else {
         ModelSnowMan modelSnowMan = (ModelSnowMan)model;
         // Part names are matched against entries 1 to 5 in order and the first match wins; an
         // unmatched name, or a model of another type, yields null.
         if (modelPart.equals(strings[indices[1]])) {
            return modelSnowMan.body;
         } else if (modelPart.equals(strings[indices[2]])) {
            return modelSnowMan.bottomBody;
         } else if (modelPart.equals(strings[indices[3]])) {
            return modelSnowMan.head;
         } else if (modelPart.equals(strings[indices[4]])) {
            return modelSnowMan.leftHand;
         } else {
            return modelPart.equals(strings[indices[5]]) ? modelSnowMan.rightHand : null;
         }
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // Builds a new array on each call from entries 6 to 10, so callers cannot alter the table
      // through it.
      return new String[]{strings[indices[6]], strings[indices[7]], strings[indices[8]], strings[indices[9]], strings[indices[10]]};
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
      RenderSnowMan rendersnowman = new RenderSnowMan(rendermanager);
      // Overwrites the default model and shadow so the returned renderer draws the model and
      // shadow size it was given.
      rendersnowman.mainModel = modelBase;
      rendersnowman.shadowSize = shadowSize;
      return rendersnowman;
   }

   /**
    * Checks if value is zero
    * @param value Integer
    * @return Whether value is zero
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Checks if value is less than ceiling
    * @param value Integer
    * @param ceiling Upper bound, exclusive
    * @return Whether value is less than ceiling
    */
   private static boolean isLessThan(int value, int ceiling) {
      return value < ceiling;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the key's digest
   private static String DES(String obf, String key) {
      try {
         // The digest is cut to indices[8], which is 8 bytes, the key length DES takes.
         SecretKeySpec secretkey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indices[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // indices[2] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(indices[2], secretkey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(obf.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts a Base64 string with a cipher keyed by the full digest of the key
   private static String decrypt(String obf, String key) {
      try {
         // Unlike DES, the whole digest is used as the key, so its length must suit the cipher.
         SecretKeySpec secretkey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(indices[2], secretkey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(obf.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Base64-decodes a string and XORs it with the repeated key characters
   private static String XOR(String changeThis, String toThis) {
      changeThis = new String(Base64.getDecoder().decode(changeThis.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringbuilder = new StringBuilder();
      char[] keys = toThis.toCharArray();
      int d = indices[0];
      char[] originals = changeThis.toCharArray();
      int maximum = originals.length;
      int i = indices[0];
      while (isLessThan(i, maximum)) {
         char c = originals[i];
         // d cycles through the key: with a 3-character key, characters 0, 1, 2 and 3 use key
         // characters 0, 1, 2 and 0.
         stringbuilder.append((char)(c ^ keys[d % keys.length]));
         ++d;
         ++i;
      }

      return String.valueOf(stringbuilder);
   }

   private static void initIndices() {
      indices = new int[12];
      indices[0] = 0;
      indices[1] = 1;
      indices[2] = 2;
      indices[3] = 3;
      indices[4] = 4;
      indices[5] = 5;
      indices[6] = 6;
      indices[7] = 7;
      indices[8] = 8;
      indices[9] = 9;
      indices[10] = 10;
      indices[11] = 11;
   }

   private static void initStrings() {
      // indices[11] is 11, giving slots 0 to 10 for the entries filled below.
      strings = new String[indices[11]];
      strings[indices[0]] = DES("", "");
      strings[indices[1]] = XOR("", "");
      strings[indices[2]] = XOR("", "");
      strings[indices[3]] = decrypt("", "");
      strings[indices[4]] = XOR("", "");
      strings[indices[5]] = XOR("", "");
      strings[indices[6]] = decrypt("", "");
      strings[indices[7]] = DES("", "");
      strings[indices[8]] = XOR("", "");
      strings[indices[9]] = DES("", "");
      strings[indices[10]] = XOR("", "");
   }
}
