/*
 * Supplies the banner model adapter: it builds a ModelBanner, maps three part names to its slate,
 * stand and top renderers, and lists those names. To build a renderer, it looks up the banner
 * renderer registered with the global tile-entity dispatcher, or makes a fresh one bound to that
 * dispatcher. It then injects the model into the renderer's bannerModel field through Reflector.
 * As in the other adapters, all names are decoded into the static strings array at class load,
 * after the intTable lookup table is built.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBanner;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityBannerRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntityBanner;
import net.elravan.reflect.Reflector;

public class ModelAdapterBanner extends ModelAdapter {
   /**
    * Decoded names. Entry 0 names the adapter, entries 1 to 3 are matched by getModelRenderer,
    * entries 4 to 6 are listed by getModelRendererNames, and entry 7 is the warning text for a
    * missing field. A failed decode leaves null.
    */
   private static String[] strings;
   /**
    * Identity table where intTable[n] == n for n from 0 to 8.
    */
   private static int[] intTable;

   static {
      // Must come first because initStrings reads intTable for its array size and indices.
      initIntTable();
      initStrings();
   }

   public ModelAdapterBanner() {
      // Registers the adapter for the TileEntityBanner tile entity with a shadow size of 0.0F.
      super(TileEntityBanner.class, strings[intTable[0]], 0.0F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelBanner();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String name) {
      // A model of any other type yields null before the cast.
      if (isZero(model instanceof ModelBanner ? 1 : 0)) {
         return null;
      } else {
         ModelBanner modelBanner = (ModelBanner) model;
         ModelRenderer renderer;
         if (isNonZero(name.equals(strings[intTable[1]]) ? 1 : 0)) {
            renderer = modelBanner.bannerSlate;
         } else if (isNonZero(name.equals(strings[intTable[2]]) ? 1 : 0)) {
            renderer = modelBanner.bannerStand;
         } else if (isNonZero(name.equals(strings[intTable[3]]) ? 1 : 0)) {
            renderer = modelBanner.bannerTop;
         } else {
            // An unknown name gives null. There is no parent lookup to fall back on, unlike the
            // biped-based adapters.
            renderer = null;
         }

         return renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // Three slots, one for each part matched in getModelRendererNames' counterpart
      // getModelRenderer.
      String[] names = new String[intTable[3]];
      names[intTable[0]] = strings[intTable[4]];
      names[intTable[1]] = strings[intTable[5]];
      names[intTable[2]] = strings[intTable[6]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      TileEntityRendererDispatcher dispatcher = TileEntityRendererDispatcher.instance;
      // The renderer the dispatcher has registered for banner tile entities.
      TileEntitySpecialRenderer renderer = dispatcher.getSpecialRendererByClass(TileEntityBanner.class);
      // Also covers a missing registration, because instanceof is false for null.
      if (isZero(renderer instanceof TileEntityBannerRenderer ? 1 : 0)) {
         return null;
      } else {
         // When the registered renderer reports no entity class, a new renderer is built and
         // attached to the same dispatcher. Otherwise the registered instance itself is used and
         // receives the model.
         if (isNull(renderer.getEntityClass())) {
            renderer = new TileEntityBannerRenderer();
            ((TileEntityBannerRenderer) renderer).setRendererDispatcher(dispatcher);
         }

         // The model field is reached only by reflection. If Reflector cannot find it, a warning
         // is logged with strings[7] and no renderer is returned.
         if (isZero(Reflector.TileEntityBannerRenderer_bannerModel.exists() ? 1 : 0)) {
            Config.warn(strings[intTable[7]]);
            return null;
         } else {
            // Replaces the renderer's banner model with the supplied one, so that renderer now
            // draws this model.
            Reflector.setFieldValue(renderer, Reflector.TileEntityBannerRenderer_bannerModel, model);
            return (IEntityRenderer) renderer;
         }
      }
   }

   private static void initIntTable() {
      intTable = new int[9];
      intTable[0] = 0;
      intTable[1] = 1;
      intTable[2] = 2;
      intTable[3] = 3;
      intTable[4] = 4;
      intTable[5] = 5;
      intTable[6] = 6;
      intTable[7] = 7;
      intTable[8] = 8;
   }

   private static void initStrings() {
      // Eight entries, indices 0 to 7.
      strings = new String[intTable[8]];
      strings[intTable[0]] = decryptDes("", "");
      strings[intTable[1]] = decryptDes("", "");
      strings[intTable[2]] = decryptXor("", "");
      strings[intTable[3]] = decryptDes("", "");
      strings[intTable[4]] = decryptDes("", "");
      strings[intTable[5]] = decryptDes("", "");
      strings[intTable[6]] = decryptCipher("", "");
      strings[intTable[7]] = decryptCipher("", "");
   }

   // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 input with a key derived from the digest of the key string
   private static String decryptCipher(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // The exception is logged and null is returned, so the caller stores null for that entry.
         e.printStackTrace();
         return null;
      }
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
         // Each input character is XORed with the next key character, wrapping to the start of the
         // key after its last character.
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Used to check whether the looked-up renderer has an entity class set.
    */
   private static boolean isNull(Object o) {
      return o == null;
   }

}
