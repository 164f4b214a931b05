/*
 * Adapts the game's boat model to a custom entity model system: makeModel builds a fresh
 * ModelBoat, getModelRenderer maps a part name to one element of its boatSides array, and
 * makeEntityRender builds a RenderBoat and puts the supplied model into it through a reflected
 * field. The entity name, part names and warning text all come from the static lookupStrings
 * table. The static initializer fills that table through three string decoders. Because the table
 * and its indices both come from intConstants, initIntConstants must run before initLookupStrings.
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
import net.minecraft.client.model.ModelBoat;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderBoat;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterBoat extends ModelAdapter {
   /**
    * Filled once during class initialization; an entry is null if its decoder threw.
    */
   private static String[] lookupStrings;
   /**
    * Index values used for table slots, the table size and the DES key length.
    */
   private static int[] intConstants;

   public ModelAdapterBoat() {
      super(EntityBoat.class, lookupStrings[intConstants[0]], 0.5f);
   }

   public ModelBase makeModel() {
      return new ModelBoat();
   }

   public ModelRenderer getModelRenderer(ModelBase modelbase, String modelPart) {
      // Any model that is not a ModelBoat gets null, so callers must check the result; the cast
      // below relies on this test.
      if (isZero(modelbase instanceof ModelBoat ? 1 : 0)) {
         return null;
      } else {
         ModelBoat modelboat = (ModelBoat)modelbase;
         ModelRenderer aModelRenderer = null;
         // Part names are matched with exact equals, and a name that matches nothing leaves the
         // result null; a null modelPart throws NullPointerException here.
         if (isNonZero(modelPart.equals(lookupStrings[intConstants[1]]) ? 1 : 0)) {
            aModelRenderer = modelboat.boatSides[intConstants[0]];
         } else if (isNonZero(modelPart.equals(lookupStrings[intConstants[2]]) ? 1 : 0)) {
            aModelRenderer = modelboat.boatSides[intConstants[1]];
         } else if (isNonZero(modelPart.equals(lookupStrings[intConstants[3]]) ? 1 : 0)) {
            aModelRenderer = modelboat.boatSides[intConstants[2]];
         } else if (isNonZero(modelPart.equals(lookupStrings[intConstants[4]]) ? 1 : 0)) {
            aModelRenderer = modelboat.boatSides[intConstants[3]];
         } else if (isNonZero(modelPart.equals(lookupStrings[intConstants[5]]) ? 1 : 0)) {
            aModelRenderer = modelboat.boatSides[intConstants[4]];
         }

         return aModelRenderer;
      }
   }

   public String[] getModelRendererNames() {
      // A new array is built on each call from table slots separate from those getModelRenderer
      // compares against, so a listed name resolves only if both slots decode to the same text.
      return new String[]{lookupStrings[intConstants[6]], lookupStrings[intConstants[7]], lookupStrings[intConstants[8]], lookupStrings[intConstants[9]], lookupStrings[intConstants[10]]};
   }

   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
      RenderBoat renderboat = new RenderBoat(rendermanager);
      // If the reflected field is absent, this logs a warning and returns null instead of a
      // renderer that still holds its own default model.
      if (isZero(Reflector.RenderBoat_modelBoat.exists() ? 1 : 0)) {
         Config.warn(lookupStrings[intConstants[11]]);
         return null;
      } else {
         // The model is injected by reflection, while shadowSize is a field that can be set
         // directly.
         Reflector.setFieldValue(renderboat, Reflector.RenderBoat_modelBoat, modelBase);
         renderboat.shadowSize = shadowSize;
         return renderboat;
      }
   }

   static {
      // The order matters because initLookupStrings indexes with intConstants.
      initIntConstants();
      initLookupStrings();
   }

   private static void initIntConstants() {
      intConstants = new int[13];
      intConstants[0] = (0x26 ^ 0x31) & ~(0x33 ^ 0x24);
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 0x1E ^ 0x77 ^ 0xF7 ^ 0x9A;
      intConstants[5] = 24 + 48 - 53 + 138 ^ 127 + 3 - 109 + 131;
      intConstants[6] = 0x39 ^ 0x3F;
      intConstants[7] = 5 ^ 2;
      intConstants[8] = 0x1B ^ 0x6E ^ 0xB8 ^ 0xC5;
      intConstants[9] = 0x3C ^ 0x58 ^ 0xFD ^ 0x90;
      intConstants[10] = 0x9B ^ 0xC4 ^ 0x63 ^ 0x36;
      intConstants[11] = 0x6F ^ 0x64;
      intConstants[12] = 0x25 ^ 0x29;
   }

   private static void initLookupStrings() {
      // The table size is read from intConstants, which must already be filled.
      lookupStrings = new String[intConstants[12]];
      lookupStrings[intConstants[0]] = decryptWithHashedKey("", "");
      lookupStrings[intConstants[1]] = decodeXor("", "");
      lookupStrings[intConstants[2]] = decryptDes("", "");
      lookupStrings[intConstants[3]] = decodeXor("", "");
      lookupStrings[intConstants[4]] = decryptDes("", "");
      lookupStrings[intConstants[5]] = decodeXor("", "");
      lookupStrings[intConstants[6]] = decryptDes("", "");
      lookupStrings[intConstants[7]] = decryptWithHashedKey("", "");
      lookupStrings[intConstants[8]] = decryptWithHashedKey("", "");
      lookupStrings[intConstants[9]] = decryptDes("", "");
      lookupStrings[intConstants[10]] = decryptWithHashedKey("", "");
      lookupStrings[intConstants[11]] = decodeXor("", "");
   }

   private static String decryptWithHashedKey(String cipherText, String key) {
      try {
         // The key is the digest of the key's UTF-8 bytes; any failure is printed and returns
         // null, leaving that table slot null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Repeating-key XOR over the Base64-decoded input
   private static String decodeXor(String input, String key) {
      // The input is Base64-decoded and then read as UTF-8 text, so the XOR below works on chars,
      // not raw bytes.
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int k = intConstants[0];
      char[] chars = input.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while (isLess(i, length)) {
         char c = chars[i];
         // The key position grows by one per character and wraps modulo the key length, so a
         // three-char key repeats every three characters.
         builder.append((char)(c ^ keyChars[k++ % keyChars.length]));
         i++;
      }

      return String.valueOf(builder);
   }

   private static String decryptDes(String cipherText, String key) {
      try {
         // The digest is cut to the length in intConstants[8] to form the DES key; Arrays.copyOf
         // would pad with zeros if the digest were shorter.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * These helpers stand in for plain comparisons; isZero and isNonZero take the 1 or 0 that the
    * callers derive from boolean tests.
    */
   private static boolean isLess(int n, int n2) {
      return n < n2;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }
}
