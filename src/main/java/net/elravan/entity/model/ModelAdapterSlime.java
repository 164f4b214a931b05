/*
 * Adapts the slime entity to a part-based model system: it builds a ModelSlime, maps part names to
 * that model's renderers by reflection, lists the part names, and builds a RenderSlime for a given
 * model. At class load the static block first fills an int table and then a string table whose
 * entries come from three decoding helpers. The constructor, getModelRenderer and
 * getModelRendererNames all read these two tables. The int table must be filled first, because the
 * string table is sized and indexed from it and the helpers read it too.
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
import net.minecraft.client.model.ModelSlime;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSlime;
import net.minecraft.entity.monster.EntitySlime;
import net.elravan.reflect.Reflector;

public class ModelAdapterSlime extends ModelAdapter {
   /**
    * Holds every numeric literal the class uses; nearly every index, size and mode below is read
    * from this array.
    */
   private static int[] intConstants;
   /**
    * Nine decoded strings: slot 0 is passed to the superclass, slots 1 to 4 are the names that
    * getModelRenderer matches, and slots 5 to 8 are the names that getModelRendererNames returns.
    */
   private static String[] stringConstants;

   private static void initIntConstants() {
      intConstants = new int[11];
      intConstants[0] = 0;
      intConstants[1] = 16;
      // Each comparison is between fixed literals and is always true, so slots 2, 3 and 4 hold 1,
      // 2 and 3.
      intConstants[2] = 89 > 55 ? 1 : 0;
      intConstants[3] = 79 < 98 ? 2 : 0;
      intConstants[4] = 45 >= 36 ? 3 : 0;
      intConstants[5] = 4;
      intConstants[6] = 5;
      intConstants[7] = 6;
      intConstants[8] = 7;
      intConstants[9] = 8;
      intConstants[10] = 9;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   // Decrypts a Base64 DES ciphertext with a key derived from the digest of the given password
   private static String decryptDesString(String encoded, String password) {
      try {
         // Only the first intConstants[9] = 8 bytes of the digest are kept, which is the key
         // length DES expects.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[3], keySpec);
         // Any failure, such as bad Base64 or a padding error, is printed and gives null, which is
         // then stored in the string table.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static void initStringConstants() {
      // intConstants[10] = 9 slots; the indices used below run from 0 to 8.
      stringConstants = new String[intConstants[10]];
      stringConstants[intConstants[0]] = decryptCipherString("", "");
      stringConstants[intConstants[2]] = xorDecodeString("", "");
      stringConstants[intConstants[3]] = xorDecodeString("", "");
      stringConstants[intConstants[4]] = decryptDesString("", "");
      stringConstants[intConstants[5]] = decryptDesString("", "");
      stringConstants[intConstants[6]] = xorDecodeString("", "");
      stringConstants[intConstants[7]] = decryptCipherString("", "");
      stringConstants[intConstants[8]] = decryptCipherString("", "");
      stringConstants[intConstants[9]] = decryptCipherString("", "");
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   public ModelAdapterSlime() {
      super(EntitySlime.class, stringConstants[intConstants[0]], 0.25F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelSlime(intConstants[1]);
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // The ternary turns the instanceof test into 1 or 0, so any model that is not a ModelSlime
      // yields null.
      if (isZero(model instanceof ModelSlime ? intConstants[2] : intConstants[0])) {
         return null;
      } else {
         ModelSlime modelSlime = (ModelSlime)model;
         ModelRenderer renderer;
         // The names in string slots 1, 2, 3 and 4 select renderer indices 0, 1, 2 and 3 of the
         // reflected field; a name matching none of them falls through to null.
         if (isNonZero(modelPart.equals(stringConstants[intConstants[2]]) ? intConstants[2] : intConstants[0])) {
            renderer = (ModelRenderer)Reflector.getFieldValue(modelSlime, Reflector.ModelSlime_ModelRenderers, intConstants[0]);
         } else if (isNonZero(modelPart.equals(stringConstants[intConstants[3]]) ? intConstants[2] : intConstants[0])) {
            renderer = (ModelRenderer)Reflector.getFieldValue(modelSlime, Reflector.ModelSlime_ModelRenderers, intConstants[2]);
         } else if (isNonZero(modelPart.equals(stringConstants[intConstants[4]]) ? intConstants[2] : intConstants[0])) {
            renderer = (ModelRenderer)Reflector.getFieldValue(modelSlime, Reflector.ModelSlime_ModelRenderers, intConstants[3]);
         } else if (isNonZero(modelPart.equals(stringConstants[intConstants[5]]) ? intConstants[2] : intConstants[0])) {
            renderer = (ModelRenderer)Reflector.getFieldValue(modelSlime, Reflector.ModelSlime_ModelRenderers, intConstants[4]);
         } else {
            renderer = null;
         }

         return renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // intConstants[5] = 4 entries, one per renderer index handled in getModelRenderer.
      String[] names = new String[intConstants[5]];
      names[intConstants[0]] = stringConstants[intConstants[6]];
      names[intConstants[2]] = stringConstants[intConstants[7]];
      names[intConstants[3]] = stringConstants[intConstants[8]];
      names[intConstants[4]] = stringConstants[intConstants[9]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      Minecraft minecraft = Minecraft.getMinecraft();
      RenderManager renderManager = minecraft.getRenderManager();
      // The renderer is built on the client's current RenderManager, so this needs a running
      // Minecraft instance.
      return new RenderSlime(renderManager, modelBase, shadowSize);
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   // Decrypts a Base64 ciphertext with a key taken from the digest of the given password
   private static String decryptCipherString(String encoded, String password) {
      try {
         // The whole digest is used as the key, unlike decryptDesString, which cuts it to 8 bytes.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   static {
      // This order is required: initStringConstants reads intConstants for its size, its indices
      // and the cipher mode.
      initIntConstants();
      initStringConstants();
   }

   // Base64-decodes the input, then XORs each char with the repeating key
   private static String xorDecodeString(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      // An empty key would make the modulo below divide by zero.
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for (int i = intConstants[0]; isLessThan(i, length); i++) {
         char c = chars[i];
         // The key repeats: with a 3-char key, chars 0 to 4 use key chars 0, 1, 2, 0, 1.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }
}
