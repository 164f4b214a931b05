/*
 * Adapts the blaze model for custom entity models: it builds a ModelBlaze and a RenderBlaze that
 * carries a given model and shadow size, and maps part names to the model's head or to its
 * numbered sticks. The part names, and the string passed to the superclass constructor, come from
 * a static string table. That table is filled once, at class load, by decoding fixed strings
 * through one of three decoders. Every index into it goes through a static int table that is
 * filled just before. getModelRenderer matches against this table, and getModelRendererNames lists
 * names from it.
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
import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderBlaze;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterBlaze extends ModelAdapter {
   /**
    * Decoded strings filled by initStrings, then read by the constructor, getModelRenderer and
    * getModelRendererNames.
    */
   private static String[] stringConstants;
   /**
    * Index and size table set by initInts; initStrings and the decoders read it, so it must be
    * filled first.
    */
   private static int[] intConstants;

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      // A new renderer is made on each call, bound to the client's render manager; its model and
      // shadow size are then replaced by the arguments.
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderBlaze render = new RenderBlaze(renderManager);
      render.mainModel = modelBase;
      render.shadowSize = shadowSize;
      return render;
   }

   static {
      // initInts must run first, because initStrings sizes and indexes its array from intConstants
      // and the decoders read intConstants; the reverse order would fail with a
      // NullPointerException.
      initInts();
      initStrings();
   }

   /**
    * Together with isLessThan, this keeps a stick index from 0 up to, but not including, the array
    * length.
    */
   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   @Override
   public ModelBase makeModel() {
      return new ModelBlaze();
   }

   /**
    * Hashes the key's UTF-8 bytes and uses the digest as the secret key, then Base64-decodes the
    * input, decrypts it and reads the result as UTF-8. Any exception is printed and null is
    * returned, so that slot of stringConstants stays null.
    */
   private static String decryptCipher(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ""
         );
         Cipher cipher = Cipher.getInstance("");
         // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Base64-decodes the input to text, then XORs each character with a key character, cycling
    * through the key: with a 3-character key, decoded characters 0, 3 and 6 share one key
    * character.
    */
   private static String decodeBase64Xor(String encoded, String key) {
      String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = decoded.toCharArray();
      int length = decoded.toCharArray().length;
      int index = intConstants[0];

      while (isLessThan(index, length)) {
         char current = chars[index];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         index++;
      }

      return String.valueOf(builder);
   }

   private static void initStrings() {
      // The array length comes from intConstants[17]; each slot is filled by one of the three
      // decoders, and a slot whose decoder fails holds null.
      stringConstants = new String[intConstants[17]];
      stringConstants[intConstants[0]] = decryptCipher("", "");
      stringConstants[intConstants[1]] = decodeBase64Xor("", "");
      stringConstants[intConstants[2]] = decryptCipher("", "");
      stringConstants[intConstants[5]] = decodeBase64Xor("", "");
      stringConstants[intConstants[6]] = decryptDes("", "");
      stringConstants[intConstants[7]] = decryptDes("", "");
      stringConstants[intConstants[8]] = decryptCipher("", "");
      stringConstants[intConstants[9]] = decodeBase64Xor("", "");
      stringConstants[intConstants[10]] = decodeBase64Xor("", "");
      stringConstants[intConstants[11]] = decodeBase64Xor("", "");
      stringConstants[intConstants[12]] = decryptDes("", "");
      stringConstants[intConstants[13]] = decryptCipher("", "");
      stringConstants[intConstants[14]] = decryptCipher("", "");
      stringConstants[intConstants[4]] = decodeBase64Xor("", "");
      stringConstants[intConstants[15]] = decryptDes("", "");
      stringConstants[intConstants[16]] = decryptDes("", "");
   }

   private static void initInts() {
      intConstants = new int[18];
      intConstants[0] = (0x26 ^ 0x1f ^ (0x10 ^ 0x2f)) & (0x49 ^ 0xd ^ (0x27 ^ 0x65) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = -" ".length();
      intConstants[4] = 0x9a ^ 0x97;
      intConstants[5] = "   ".length();
      intConstants[6] = 1 ^ 0x75 ^ (0x65 ^ 0x15);
      intConstants[7] = 39 + 128 - 15 + 32 ^ 14 + 38 - -119 + 18;
      intConstants[8] = 0x5e ^ 8 ^ (0x6f ^ 0x3f);
      intConstants[9] = 6 ^ 0x4d ^ (0xd ^ 0x41);
      intConstants[10] = 0x4b ^ 0x12 ^ (0x73 ^ 0x22);
      intConstants[11] = 0xbe ^ 0xad ^ (0xae ^ 0xb4);
      intConstants[12] = 0xd ^ 7;
      intConstants[13] = 0xa5 ^ 0xa8 ^ (0x53 ^ 0x55);
      intConstants[14] = 0x6c ^ 0x5c ^ (0xaa ^ 0x96);
      intConstants[15] = 0x75 ^ 1 ^ (0xde ^ 0xa4);
      intConstants[16] = 0x93 ^ 0x9c;
      intConstants[17] = 0x5f ^ 0x4f;
   }

   /**
    * Callers pass booleans as 1 or 0, so isZero means the condition was false and isNonZero means
    * it was true.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // A model of any other type yields null rather than a ClassCastException.
      if (isZero(model instanceof ModelBlaze ? 1 : 0)) {
         return null;
      } else {
         ModelBlaze modelBlaze = (ModelBlaze)model;
         if (isNonZero(modelPart.equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
            // The head is read through the Reflector field handle rather than by direct field
            // access.
            return (ModelRenderer)Reflector.getFieldValue(modelBlaze, Reflector.ModelBlaze_blazeHead);
         } else {
            String prefix = stringConstants[intConstants[2]];
            if (isNonZero(modelPart.startsWith(prefix) ? 1 : 0)) {
               // Stick names are the prefix followed by a 1-based number: prefix plus "3" gives
               // number 3, index 2, which is returned only while the array holds more than two
               // sticks.
               ModelRenderer[] sticks = (ModelRenderer[])Reflector.getFieldValue(modelBlaze, Reflector.ModelBlaze_blazeSticks);
               if (isNull(sticks)) {
                  return null;
               } else {
                  String numberText = modelPart.substring(prefix.length());
                  // intConstants[3] is -1 and is passed as the second argument; a parsed value of
                  // 0 or -1 falls below zero after the decrement and gives null.
                  int index = Config.parseInt(numberText, intConstants[3]);
                  index--;
                  if (isNonNegative(index) && isLessThan(index, sticks.length)) {
                     return sticks[index];
                  } else {
                     return null;
                  }
               }
            } else {
               return null;
            }
         }
      }
   }

   public ModelAdapterBlaze() {
      // stringConstants[intConstants[0]] comes from decryptCipher, so a failed decode passes null
      // to the superclass here.
      super(EntityBlaze.class, stringConstants[intConstants[0]], 0.5F);
   }

   @Override
   public String[] getModelRendererNames() {
      // A new array is built on each call, with its length taken from intConstants[4]; its slots
      // take decoded strings in a fixed order, so changing the array does not touch the table.
      String[] names = new String[intConstants[4]];
      names[intConstants[0]] = stringConstants[intConstants[5]];
      names[intConstants[1]] = stringConstants[intConstants[6]];
      names[intConstants[2]] = stringConstants[intConstants[7]];
      names[intConstants[5]] = stringConstants[intConstants[8]];
      names[intConstants[6]] = stringConstants[intConstants[9]];
      names[intConstants[7]] = stringConstants[intConstants[10]];
      names[intConstants[8]] = stringConstants[intConstants[11]];
      names[intConstants[9]] = stringConstants[intConstants[12]];
      names[intConstants[10]] = stringConstants[intConstants[13]];
      names[intConstants[11]] = stringConstants[intConstants[14]];
      names[intConstants[12]] = stringConstants[intConstants[4]];
      names[intConstants[13]] = stringConstants[intConstants[15]];
      names[intConstants[14]] = stringConstants[intConstants[16]];
      return names;
   }

   /**
    * Works like decryptCipher but builds a DES key from the first intConstants[10] bytes of the
    * digest; Arrays.copyOf pads with zero bytes if the digest is shorter. On failure it prints the
    * stack trace and returns null.
    */
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }
}
