/*
 * Adapts the bat entity model to a generic model-adapter scheme: it creates a ModelBat, hands out
 * its part renderers by name, lists the part names, and builds a RenderBat that uses a supplied
 * model and shadow size. A static initializer first fills an integer table and then a string table
 * of names whose slots are picked by that integer table. The constructor, the name lookup and the
 * name list all read these static tables, so they rely on the initializer having already run.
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
import net.minecraft.client.model.ModelBat;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderBat;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.passive.EntityBat;
import net.elravan.reflect.Reflector;

public class ModelAdapterBat extends ModelAdapter {
   /**
    * Slot 0 holds the name passed to the superclass constructor, slots 1–6 hold the names matched
    * in getModelRenderer, and slots 7–12 hold the names returned by getModelRendererNames.
    */
   private static String[] rendererNames;
   /**
    * Each entry works out to its own index, 0 through 13. The entries serve as array indices, as
    * array sizes, as the DES key length and as the cipher mode.
    */
   private static int[] intConstants;

   public ModelAdapterBat() {
      // Passes the name in slot 0 and a shadow size of 0.25.
      super(EntityBat.class, rendererNames[intConstants[0]], 0.25F);
   }

   private static void initIntConstants() {
      intConstants = new int[14];
      // A bitwise AND with 0 always gives 0, whatever the other operands are.
      intConstants[0] = 0 & (18 ^ 31 ^ (100 ^ 113)) & (122 + 6 - 60 + 62 ^ 39 + 102 - 37 + 50 ^ 1 ^ -1);
      intConstants[1] = 1;
      intConstants[2] = 2;
      intConstants[3] = 3;
      // Addition binds tighter than XOR: 183 ^ 179 = 4.
      intConstants[4] = 38 + 50 - -13 + 82 ^ 93 + 151 - 116 + 51;
      intConstants[5] = 43 ^ 46;
      intConstants[6] = 33 ^ 39;
      intConstants[7] = 52 ^ 51;
      // 20 ^ 28 = 8, which is also the byte length of the DES key cut from the digest.
      intConstants[8] = 42 ^ 62 ^ (127 ^ 99);
      intConstants[9] = 82 ^ 78 ^ (45 ^ 56);
      intConstants[10] = 175 ^ 165;
      intConstants[11] = 115 ^ 47 ^ (149 ^ 194);
      intConstants[12] = 3 ^ 10 ^ (198 ^ 195);
      // 89 ^ 84 = 13, the size of the name table.
      intConstants[13] = 241 ^ 168 ^ (94 ^ 10);
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String decodeXorBase64(String encoded, String key) {
      // The decoded bytes become UTF-8 text before the XOR, so the key works on chars, not raw
      // bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars;
      int length = (chars = encoded.toCharArray()).length;
      int index = intConstants[0];

      while(isLessThan(index, length)) {
         char ch = chars[index];
         // The modulo wraps the key. With a 3-char key, input char 4 uses key char 1.
         builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(builder);
   }

   private static String decryptDesEmptyAlgorithm(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure is printed and turned into null, so any name slot filled by this call may
         // hold null.
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDesHashedKey(String encoded, String key) {
      try {
         // Arrays.copyOf keeps the first 8 digest bytes, or pads with zeros if the digest is
         // shorter, to fit DES's 8-byte key.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initRendererNames() {
      rendererNames = new String[intConstants[13]];
      rendererNames[intConstants[0]] = decryptDesHashedKey("", "");
      rendererNames[intConstants[1]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[2]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[3]] = decryptDesHashedKey("", "");
      rendererNames[intConstants[4]] = decodeXorBase64("", "");
      rendererNames[intConstants[5]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[6]] = decryptDesHashedKey("", "");
      rendererNames[intConstants[7]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[8]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[9]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[10]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[11]] = decryptDesEmptyAlgorithm("", "");
      rendererNames[intConstants[12]] = decryptDesEmptyAlgorithm("", "");
   }

   static {
      initIntConstants();
      // Must follow initIntConstants, because every slot index and the table size are read from
      // intConstants.
      initRendererNames();
   }

   @Override
   public ModelBase makeModel() {
      return new ModelBat();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String name) {
      // Any model that is not a ModelBat yields null rather than a cast error.
      if (isZero(model instanceof ModelBat ? 1 : 0)) {
         return null;
      } else {
         ModelBat batModel = (ModelBat)model;
         ModelRenderer renderer;
         // Names in slots 1–6 map in order to positions 0–5 of Reflector.ModelBat_ModelRenderers.
         // A null name throws a NullPointerException, and an unmatched name yields null.
         if (isTrue(name.equals(rendererNames[intConstants[1]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[0]);
         } else if (isTrue(name.equals(rendererNames[intConstants[2]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[1]);
         } else if (isTrue(name.equals(rendererNames[intConstants[3]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[2]);
         } else if (isTrue(name.equals(rendererNames[intConstants[4]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[3]);
         } else if (isTrue(name.equals(rendererNames[intConstants[5]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[4]);
         } else if (isTrue(name.equals(rendererNames[intConstants[6]]) ? 1 : 0)) {
            renderer = (ModelRenderer)Reflector.getFieldValue(batModel, Reflector.ModelBat_ModelRenderers, intConstants[5]);
         } else {
            renderer = null;
         }

         return renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // A new 6-element array is built on each call, so callers can change it without touching the
      // static table.
      String[] names = new String[intConstants[6]];
      names[intConstants[0]] = rendererNames[intConstants[7]];
      names[intConstants[1]] = rendererNames[intConstants[8]];
      names[intConstants[2]] = rendererNames[intConstants[9]];
      names[intConstants[3]] = rendererNames[intConstants[10]];
      names[intConstants[4]] = rendererNames[intConstants[11]];
      names[intConstants[5]] = rendererNames[intConstants[12]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      // Uses the client's shared render manager and then overwrites the renderer's model and
      // shadow size with the given values.
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderBat render = new RenderBat(renderManager);
      render.mainModel = modelBase;
      render.shadowSize = shadowSize;
      return render;
   }
}
