/*
 * Ties the endermite entity class to an endermite model and renderer with a shadow size of 0.3,
 * and maps part names to the model's body segments. At class load an int table is filled, then a
 * string table whose size, slots and cipher settings all read that int table; its entries come
 * from either a DES or a Base64-XOR decoder. The constructor and getModelRendererNames read those
 * strings, getModelRenderer matches a part name against a prefix from the table, and
 * makeEntityRender wraps a given model in an endermite renderer.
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
import net.minecraft.client.model.ModelEnderMite;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderEndermite;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterEndermite extends ModelAdapter {
   private static String[] strings;
   private static int[] ints;

   static {
      initInts();
      initStrings();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initInts() {
      ints = new int[9];
      ints[0] = (0xd ^ 0x32) & ~(0x1f ^ 0x20);
      ints[1] = " ".length();
      ints[2] = -" ".length();
      ints[3] = 0x47 ^ 0x43;
      ints[4] = "  ".length();
      ints[5] = "   ".length();
      ints[6] = 111 + 68 - 139 + 90 ^ 3 + 29 - -46 + 57;
      ints[7] = 107 + 36 - 91 + 103 ^ 89 + 79 - 139 + 128;
      ints[8] = 0x50 ^ 0x58;
   }

   public ModelAdapterEndermite() {
      super(EntityEndermite.class, strings[ints[0]], 0.3F);
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   @Override
   public String[] getModelRendererNames() {
      // Each name comes from the decoded string table, so the names this returns are whatever
      // initStrings stored in those slots.
      String[] names = new String[ints[3]];
      names[ints[0]] = strings[ints[4]];
      names[ints[1]] = strings[ints[5]];
      names[ints[4]] = strings[ints[3]];
      names[ints[5]] = strings[ints[6]];
      return names;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   // Decodes a DES-encrypted, Base64-encoded string constant
   private static String decryptDes(String encrypted, String key) {
      try {
         // The DES key is a digest of the UTF-8 key text cut to a length from the int table; any
         // exception prints its trace and returns null.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public ModelBase makeModel() {
      return new ModelEnderMite();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String part) {
      // Any model other than ModelEnderMite gets null here, which keeps the cast below from
      // failing.
      if (isZero(model instanceof ModelEnderMite ? 1 : 0)) {
         return null;
      } else {
         ModelEnderMite modelEnderMite = (ModelEnderMite) model;
         String prefix = strings[ints[1]];
         // Only names starting with the prefix are looked up; every other name yields null.
         if (isNonZero(part.startsWith(prefix) ? 1 : 0)) {
            ModelRenderer[] bodyParts = (ModelRenderer[]) Reflector.getFieldValue(modelEnderMite, Reflector.ModelEnderMite_bodyParts);
            if (isNull(bodyParts)) {
               return null;
            } else {
               String suffix = part.substring(prefix.length());
               // The text after the prefix is a 1-based number, and -1 is the fallback when it
               // does not parse; a suffix of "3" gives index 2, while an unparseable suffix gives
               // -1, then -2, which fails the bounds check.
               int index = Config.parseInt(suffix, ints[2]);
               --index;
               ModelRenderer renderer;
               // Indexes below zero or past the end of the segment array give null instead of
               // throwing.
               if (!isNegative(index) && isLess(index, bodyParts.length)) {
                  renderer = bodyParts[index];
               } else {
                  renderer = null;
               }

               return renderer;
            }
         } else {
            return null;
         }
      }
   }

   private static void initStrings() {
      strings = new String[ints[7]];
      strings[ints[0]] = decryptDes("", "");
      strings[ints[1]] = decryptDes("", "");
      strings[ints[4]] = decryptDes("", "");
      strings[ints[5]] = decryptXor("", "");
      strings[ints[3]] = decryptXor("", "");
      strings[ints[6]] = decryptDes("", "");
   }

   // Decodes a Base64 string XOR-ed with the repeating key
   private static String decryptXor(String encrypted, String key) {
      // The Base64 text is decoded to a string first, and the XOR then works on its characters
      // rather than on raw bytes.
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = encrypted.toCharArray();
      int length = chars.length;
      int i = ints[0];

      while (isLess(i, length)) {
         char c = chars[i];
         // The key repeats: with a three-character key, character 4 uses key character 1, since 4
         // % 3 is 1.
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderEndermite render = new RenderEndermite(renderManager);
      // The renderer keeps the caller's model and shadow size in place of its own.
      render.mainModel = model;
      render.shadowSize = shadowSize;
      return render;
   }
}
