/*
 * Adapts the minecart model for a model-customising layer. It builds a ModelMinecart, maps part
 * names to its six sideModels renderers, and wraps a given model in a RenderMinecart by setting
 * the renderer's model field through Reflector. The static block fills the int table first and the
 * string table second. Every string slot and every decoder reads through the int table, so the
 * reverse order would index a null array. The adapter name, part keys, part names and warning text
 * all come from the string table, which three helpers decode at class load. The protected
 * constructor lets subclasses reuse the part lookup with another entity class.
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
import net.minecraft.client.model.ModelMinecart;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderMinecart;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterMinecart extends ModelAdapter {
   /**
    * Fourteen texts: slot 0 is the adapter name, 1–6 are the keys that getModelRenderer matches,
    * 7–12 are the names that getModelRendererNames returns, and 13 is the warning for a missing
    * model field.
    */
   private static String[] minecartStrings;
   /**
    * Fifteen ints, and initConstants sets each entry equal to its own index. For example, entry 7
    * is (74+64-3+2) ^ (111+17-23+37) = 137 ^ 142 = 7, because + binds tighter than ^.
    */
   private static int[] minecartConstants;

   static {
      // Must run before initStrings, which sizes its array from entry 14 and reaches every slot
      // through this table.
      initConstants();
      initStrings();
   }

   // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the key's digest
   private static String decryptDes(String encoded, String key) {
      try {
         // The digest is cut to entry 8, which is 8 bytes, the key length DES takes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), minecartConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Entry 2 is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and null is
         // returned, so a slot whose decoding fails holds null.
         cipher.init(minecartConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decodes a Base64 string and XORs it with the repeated key characters
   private static String xorDecode(String encoded, String key) {
      String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = minecartConstants[0];
      char[] chars = decoded.toCharArray();
      int length = chars.length;

      for (int i = minecartConstants[0]; isLessThan(i, length); i++) {
         char c = chars[i];
         // The key index wraps with modulo, so a short key repeats: with a 3-character key, the
         // fourth character is XORed with key character 0.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   public ModelAdapterMinecart() {
      // The name comes from slot 0 and the shadow size is 0.5.
      super(EntityMinecart.class, minecartStrings[minecartConstants[0]], 0.5F);
   }

   protected ModelAdapterMinecart(Class entityClass, String name, float shadowSize) {
      super(entityClass, name, shadowSize);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelMinecart();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // Any model that is not a ModelMinecart yields null, so the caller should pass a model made
      // by makeModel.
      if (isZero(model instanceof ModelMinecart ? 1 : 0)) {
         return null;
      } else {
         ModelMinecart modelMinecart = (ModelMinecart)model;
         ModelRenderer renderer;
         // The keys in slots 1–6 select sideModels[0] to [5] in order. A name that matches none of
         // them falls through to null in the last branch.
         if (isNonZero(modelPart.equals(minecartStrings[minecartConstants[1]]) ? 1 : 0)) {
            renderer = modelMinecart.sideModels[minecartConstants[0]];
         } else if (isNonZero(modelPart.equals(minecartStrings[minecartConstants[2]]) ? 1 : 0)) {
            renderer = modelMinecart.sideModels[minecartConstants[1]];
         } else if (isNonZero(modelPart.equals(minecartStrings[minecartConstants[3]]) ? 1 : 0)) {
            renderer = modelMinecart.sideModels[minecartConstants[2]];
         } else if (isNonZero(modelPart.equals(minecartStrings[minecartConstants[4]]) ? 1 : 0)) {
            renderer = modelMinecart.sideModels[minecartConstants[3]];
         } else if (isNonZero(modelPart.equals(minecartStrings[minecartConstants[5]]) ? 1 : 0)) {
            renderer = modelMinecart.sideModels[minecartConstants[4]];
         } else {
            renderer = isNonZero(modelPart.equals(minecartStrings[minecartConstants[6]]) ? 1 : 0) ? modelMinecart.sideModels[minecartConstants[5]] : null;
         }

         return renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // Six names, filled in order from slots 7–12 rather than from the lookup keys in slots 1–6.
      String[] names = new String[minecartConstants[6]];
      names[minecartConstants[0]] = minecartStrings[minecartConstants[7]];
      names[minecartConstants[1]] = minecartStrings[minecartConstants[8]];
      names[minecartConstants[2]] = minecartStrings[minecartConstants[9]];
      names[minecartConstants[3]] = minecartStrings[minecartConstants[10]];
      names[minecartConstants[4]] = minecartStrings[minecartConstants[11]];
      names[minecartConstants[5]] = minecartStrings[minecartConstants[12]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderMinecart render = new RenderMinecart(renderManager);
      // If Reflector cannot find the renderer's model field, the slot 13 warning is logged and no
      // renderer is returned. Otherwise the field is overwritten so the render draws the given
      // model.
      if (isZero(Reflector.RenderMinecart_modelMinecart.exists() ? 1 : 0)) {
         Config.warn(minecartStrings[minecartConstants[13]]);
         return null;
      } else {
         Reflector.setFieldValue(render, Reflector.RenderMinecart_modelMinecart, modelBase);
         render.shadowSize = shadowSize;
         return render;
      }
   }

   private static void initConstants() {
      minecartConstants = new int[15];
      // The left operand evaluates to 0x17 and the right to its bitwise complement, so the AND
      // gives 0.
      minecartConstants[0] = (0x72 ^ 0x17 ^ 0x4E ^ 0x3C) & (0xBC ^ 0x9E ^ 0xBD ^ 0x88 ^ -" ".length());
      minecartConstants[1] = " ".length();
      minecartConstants[2] = "  ".length();
      minecartConstants[3] = "   ".length();
      minecartConstants[4] = 0xA7 ^ 0x85 ^ 0x98 ^ 0xBE;
      minecartConstants[5] = 0xB7 ^ 0xB2;
      minecartConstants[6] = 0x98 ^ 0x9E;
      minecartConstants[7] = 74 + 64 - 3 + 2 ^ 111 + 17 - 23 + 37;
      minecartConstants[8] = 0xB2 ^ 0xBA;
      minecartConstants[9] = 0x4C ^ 0x0B ^ 0x55 ^ 0x1B;
      minecartConstants[10] = 0xF3 ^ 0x8B ^ 0xDD ^ 0xAF;
      minecartConstants[11] = 0x27 ^ 0x2C;
      minecartConstants[12] = 0xBE ^ 0x82 ^ 0x67 ^ 0x57;
      minecartConstants[13] = 0xBC ^ 0xB1;
      minecartConstants[14] = 0x2C ^ 0x22;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   private static void initStrings() {
      // Fourteen slots, each filled by one of three decoders. Which decoder is used varies by
      // slot, so keep each call as it stands when editing.
      minecartStrings = new String[minecartConstants[14]];
      minecartStrings[minecartConstants[0]] = xorDecode("", "");
      minecartStrings[minecartConstants[1]] = decryptCipher("", "");
      minecartStrings[minecartConstants[2]] = decryptDes("", "");
      minecartStrings[minecartConstants[3]] = xorDecode("", "");
      minecartStrings[minecartConstants[4]] = xorDecode("", "");
      minecartStrings[minecartConstants[5]] = decryptDes("", "");
      minecartStrings[minecartConstants[6]] = xorDecode("", "");
      minecartStrings[minecartConstants[7]] = decryptDes("", "");
      minecartStrings[minecartConstants[8]] = xorDecode("", "");
      minecartStrings[minecartConstants[9]] = decryptCipher("", "");
      minecartStrings[minecartConstants[10]] = decryptDes("", "");
      minecartStrings[minecartConstants[11]] = xorDecode("", "");
      minecartStrings[minecartConstants[12]] = xorDecode("", "");
      minecartStrings[minecartConstants[13]] = decryptDes("", "");
   }

   // Decrypts a Base64 string, keyed by the full digest of the key
   private static String decryptCipher(String encoded, String key) {
      try {
         // Unlike decryptDes, this uses the whole digest as the key. It also decrypts through
         // entry 2 and returns null on any exception.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(minecartConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Together with isZero, this turns the 1 or 0 produced by the ternaries back into booleans for
    * the branches.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
}
