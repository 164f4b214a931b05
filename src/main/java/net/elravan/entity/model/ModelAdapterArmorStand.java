/*
 * Supplies the armor-stand model adapter: it builds a ModelArmorStand, resolves part names to that
 * model's ModelRenderer fields, lists the part names, and creates an ArmorStandRenderer that
 * carries a given model and shadow size. The adapter's name and all part names come from the
 * static strings array, which the static initializer fills at class load by passing each entry
 * through one of three decoding helpers. The intTable lookup table must be built before the
 * strings array. Part names that are not specific to the stand are handed to the biped adapter
 * this class extends.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelArmorStand;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.src.Config;

public class ModelAdapterArmorStand extends ModelAdapterBiped {
   /**
    * Decoded names. Entry 0 names the adapter, entries 1 to 4 are matched by getModelRenderer, and
    * entries 5 to 8 are listed by getModelRendererNames. An entry whose decoding throws holds
    * null, and name.equals(null) is false, so that part simply never matches.
    */
   private static String[] strings;
   /**
    * Identity table where intTable[n] == n for n from 0 to 9. Every array index and array size in
    * the class is read from it.
    */
   private static int[] intTable;

   static {
      // Must run before initStrings, which sizes its array and picks its indices from intTable. In
      // the reverse order the table would still be null when it is read.
      initIntTable();
      initStrings();
   }

   public ModelAdapterArmorStand() {
      // Registers the adapter for EntityArmorStand with a shadow size of 0.0F.
      super(EntityArmorStand.class, strings[intTable[0]], 0.0F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelArmorStand();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String name) {
      // A model of any other type yields null rather than failing on the cast below.
      if (isZero(model instanceof ModelArmorStand ? 1 : 0)) {
         return null;
      } else {
         ModelArmorStand modelArmorStand = (ModelArmorStand) model;
         Object renderer;
         if (isNonZero(name.equals(strings[intTable[1]]) ? 1 : 0)) {
            renderer = modelArmorStand.standRightSide;
         } else if (isNonZero(name.equals(strings[intTable[2]]) ? 1 : 0)) {
            renderer = modelArmorStand.standLeftSide;
         } else if (isNonZero(name.equals(strings[intTable[3]]) ? 1 : 0)) {
            renderer = modelArmorStand.standWaist;
         } else if (isNonZero(name.equals(strings[intTable[4]]) ? 1 : 0)) {
            renderer = modelArmorStand.standBase;
         } else {
            // Names not matched above, such as the shared biped parts, are resolved by the biped
            // adapter against the same model.
            renderer = super.getModelRenderer(modelArmorStand, name);
         }

         return (ModelRenderer) renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      String[] names = super.getModelRendererNames();
      // Four slots, one for each stand-specific part.
      String[] standNames = new String[intTable[4]];
      standNames[intTable[0]] = strings[intTable[5]];
      standNames[intTable[1]] = strings[intTable[6]];
      standNames[intTable[2]] = strings[intTable[7]];
      standNames[intTable[3]] = strings[intTable[8]];
      // The result lists the biped names first, then the four stand names after them.
      names = (String[]) Config.addObjectsToArray(names, standNames);
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      // Takes the render manager from the running client instance, so the client must already
      // exist.
      Minecraft minecraft = Minecraft.getMinecraft();
      RenderManager renderManager = minecraft.getRenderManager();
      ArmorStandRenderer armorStandRenderer = new ArmorStandRenderer(renderManager);
      // The new renderer draws the supplied model instead of its own default one.
      armorStandRenderer.mainModel = model;
      armorStandRenderer.shadowSize = shadowSize;
      return armorStandRenderer;
   }

   private static void initIntTable() {
      intTable = new int[10];
      intTable[0] = 0;
      intTable[1] = 1;
      intTable[2] = 2;
      intTable[3] = 3;
      intTable[4] = 4;
      intTable[5] = 5;
      intTable[6] = 6;
      intTable[7] = 7;
      intTable[8] = 8;
      intTable[9] = 9;
   }

   private static void initStrings() {
      // Nine entries, indices 0 to 8, matching the nine assignments below.
      strings = new String[intTable[9]];
      strings[intTable[0]] = decryptCipher("", "");
      strings[intTable[1]] = decryptCipher("", "");
      strings[intTable[2]] = decryptDes("", "");
      strings[intTable[3]] = decryptCipher("", "");
      strings[intTable[4]] = decryptXor("", "");
      strings[intTable[5]] = decryptCipher("", "");
      strings[intTable[6]] = decryptXor("", "");
      strings[intTable[7]] = decryptXor("", "");
      strings[intTable[8]] = decryptXor("", "");
   }

   // Base64-decodes the input and XORs it with the key characters in turn
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intTable[0];
      while (i < length) {
         char c = chars[i];
         // Key characters repeat in a cycle. With a 3-character key, input character 4 is XORed
         // with keyChars[4 % 3], which is keyChars[1].
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }

   // Decrypts Base64 input with a key derived from the digest of the key string
   private static String decryptCipher(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // The failure is logged and null is returned, so initStrings stores null for that entry.
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         // The digest is truncated to its first 8 bytes, the key length DES takes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * isNonZero and isZero test the 0 or 1 ints that callers make from boolean conditions.
    */
   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

}
