/*
 * Supplies a custom sign model and installs it into the sign tile-entity renderer.
 * getModelRenderer maps a part name to the board or the stick of a ModelSign, and
 * getModelRendererNames lists the part names. makeEntityRender takes the dispatcher's sign
 * renderer and writes the given model into its model field by reflection, returning null when
 * either the renderer or the field is not available. All names and messages come from a string
 * table, which a static block fills after the int table that indexes it.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSign;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySignRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntitySign;
import net.elravan.reflect.Reflector;

public class ModelAdapterSign extends ModelAdapter {

   public ModelAdapterSign() {
      // A shadow size of 0 means the sign casts no entity shadow.
      super(TileEntitySign.class, stringConstants[intConstants[0]], 0.0F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelSign();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // Any model that is not a ModelSign gives null, the same result an unknown part name gets.
      if(isZero(model instanceof ModelSign ? 1 : 0)) {
         return null;
      } else {
         ModelSign modelSign = (ModelSign)model;
         ModelRenderer renderer;
         // Names are matched exactly and case-sensitively with equals: the first name picks
         // signBoard, the second picks signStick, and any other name returns null further down.
         if(isNonZero(modelPart.equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
            renderer = modelSign.signBoard;
         } else {
            if(!isNonZero(modelPart.equals(stringConstants[intConstants[2]]) ? 1 : 0)) {
               return null;
            }

            renderer = modelSign.signStick;
         }

         return renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // The array length and both slot indices come from the int table, giving a two-element array
      // that is built anew on each call.
      String[] names = new String[intConstants[2]];
      names[intConstants[0]] = stringConstants[intConstants[3]];
      names[intConstants[1]] = stringConstants[intConstants[4]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      TileEntityRendererDispatcher dispatcher = TileEntityRendererDispatcher.instance;
      TileEntitySpecialRenderer render = dispatcher.getSpecialRendererByClass(TileEntitySign.class);
      if(isZero(render instanceof TileEntitySignRenderer ? 1 : 0)) {
         return null;
      } else {
         // When the renderer reports no entity class, a new TileEntitySignRenderer is made and
         // must be given the dispatcher by hand, since it was not fetched from one.
         if(isNull(render.getEntityClass())) {
            render = new TileEntitySignRenderer();
            render.setRendererDispatcher(dispatcher);
         }

         // If the reflected model field cannot be found, the code warns and returns null instead
         // of returning a renderer that would still draw the default model.
         if(isZero(Reflector.TileEntitySignRenderer_model.exists() ? 1 : 0)) {
            Config.warn(stringConstants[intConstants[5]]);
            return null;
         } else {
            // The given model is written into the renderer's model field, so the returned renderer
            // draws with it.
            Reflector.setFieldValue(render, Reflector.TileEntitySignRenderer_model, model);
            return render;
         }
      }
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static void initIntConstants() {
      // Entries 0 to 5 index the string table, entry 6 sets that table's length, and entry 7 sets
      // the key length in decryptDes.
      intConstants = new int[8];
      intConstants[0] = (0x3c ^ 8 ^ (0x2e ^ 0x57)) & (0x48 ^ 0x7f ^ (0x41 ^ 0x3b) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 147 ^ 151;
      intConstants[5] = 89 ^ 92;
      intConstants[6] = 166 + 50 - 191 + 143 ^ 33 + 98 - 115 + 158;
      intConstants[7] = 100 ^ 108;
   }

   private static void initStringConstants() {
      // The int table must already be filled, since it supplies both the length and every index
      // here.
      stringConstants = new String[intConstants[6]];
      stringConstants[intConstants[0]] = xorDecode("", "");
      stringConstants[intConstants[1]] = decryptDes("", "");
      stringConstants[intConstants[2]] = decryptDes("", "");
      stringConstants[intConstants[3]] = decryptDes("", "");
      stringConstants[intConstants[4]] = decryptDes("", "");
      stringConstants[intConstants[5]] = xorDecode("", "");
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intConstants[0];

      while(isLessThan(index, length)) {
         char c = chars[index];
         // The modulo wraps the key index, so a short key repeats across longer text.
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         if(((0x68 ^ 0x7b) & ~(0x8c ^ 0x9f)) != 0) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
         Cipher cipher;
         (cipher = Cipher.getInstance("DES")).init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isLessThan(int n, int n2) {
      return n < n2;
   }

   static {
      // The int table must come first, because the string setup and both decoders read indices
      // from it, and the field declarations below carry no initializer that would reset them.
      initIntConstants();
      initStringConstants();
   }

   private static String[] stringConstants;
   private static int[] intConstants;
}
