/*
 * Adapts the ender dragon model to a generic model-adapter scheme. It builds a new ModelDragon,
 * maps part names to ModelRenderer fields read by reflection, lists those part names, and wraps a
 * supplied model in a dragon renderer. Every name and index comes from two static tables, intTable
 * and stringTable. The static initializer fills intTable first, because stringTable's size and
 * every one of its slots are addressed through intTable. getModelRenderer compares the requested
 * name against a run of string-table entries in turn and, on a match, reads the reflected renderer
 * field at the paired index.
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
import net.minecraft.client.model.ModelDragon;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderDragon;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.boss.EntityDragon;
import net.elravan.reflect.Reflector;

public class ModelAdapterDragon extends ModelAdapter {
   /**
    * Holds the registration name and the part names. It is filled once in the static block, so
    * every read here relies on class initialization having finished.
    */
   private static String[] stringTable;
   /**
    * Holds indices and sizes for both tables and for the cipher setup. It must be complete before
    * initStringTable runs, since that method sizes and indexes stringTable through it.
    */
   private static int[] intTable;

   /**
    * Hands the base adapter the entity class, a name taken from the string table and a shadow size
    * of 0.5.
    */
   public ModelAdapterDragon() {
      super(EntityDragon.class, stringTable[intTable[0]], 0.5F);
   }

   @Override
   public ModelBase makeModel() {
      // Each call returns a new model instance rather than a shared one.
      return new ModelDragon(0.0F);
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String name) {
      // Any model that is not a ModelDragon yields null here, before the cast below could throw
      // ClassCastException.
      if (isZero(model instanceof ModelDragon ? 1 : 0)) {
         return null;
      } else {
         ModelDragon modelDragon = (ModelDragon)model;
         // Names are tested in a fixed order against intTable entries 1 to 12 of the string table.
         // The nth match reads element intTable[n-1] of the reflected renderer fields, so the
         // string index runs one step ahead of the field index. name must not be null, because
         // equals is called on it.
         if (isNonZero(name.equals(stringTable[intTable[1]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[0]);
         } else if (isNonZero(name.equals(stringTable[intTable[2]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[1]);
         } else if (isNonZero(name.equals(stringTable[intTable[3]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[2]);
         } else if (isNonZero(name.equals(stringTable[intTable[4]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[3]);
         } else if (isNonZero(name.equals(stringTable[intTable[5]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[4]);
         } else if (isNonZero(name.equals(stringTable[intTable[6]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[5]);
         } else if (isNonZero(name.equals(stringTable[intTable[7]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[6]);
         } else if (isNonZero(name.equals(stringTable[intTable[8]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[7]);
         } else if (isNonZero(name.equals(stringTable[intTable[9]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[8]);
         } else if (isNonZero(name.equals(stringTable[intTable[10]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[9]);
         } else if (isNonZero(name.equals(stringTable[intTable[11]]) ? 1 : 0)) {
            return (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[10]);
         } else {
            // The last candidate falls through to null, so an unknown name yields null rather than
            // an exception.
            return isNonZero(name.equals(stringTable[intTable[12]]) ? 1 : 0) ? (ModelRenderer)Reflector.getFieldValue(modelDragon, Reflector.ModelDragon_ModelRenderers, intTable[11]) : null;
         }
      }
   }

   /**
    * The callers turn their conditions into 1 or 0 before testing them, and this helper and the
    * two below turn those ints back into booleans.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   @Override
   public String[] getModelRendererNames() {
      // The part names here are read through intTable entries 13 to 24, while getModelRenderer
      // matches through entries 1 to 12. A change to a part name has to keep both runs in step, or
      // a listed name will no longer resolve to a renderer.
      String[] names = new String[intTable[12]];
      names[intTable[0]] = stringTable[intTable[13]];
      names[intTable[1]] = stringTable[intTable[14]];
      names[intTable[2]] = stringTable[intTable[15]];
      names[intTable[3]] = stringTable[intTable[16]];
      names[intTable[4]] = stringTable[intTable[17]];
      names[intTable[5]] = stringTable[intTable[18]];
      names[intTable[6]] = stringTable[intTable[19]];
      names[intTable[7]] = stringTable[intTable[20]];
      names[intTable[8]] = stringTable[intTable[21]];
      names[intTable[9]] = stringTable[intTable[22]];
      names[intTable[10]] = stringTable[intTable[23]];
      names[intTable[11]] = stringTable[intTable[24]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      // Uses the client's shared RenderManager, so this only works once the Minecraft client is
      // running.
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderDragon render = new RenderDragon(renderManager);
      // Replaces the renderer's own model with the caller's model and applies the given shadow
      // size, so the returned renderer draws whatever model is passed in.
      render.mainModel = modelBase;
      render.shadowSize = shadowSize;
      return render;
   }

   // Fills the table of small integers used as indices throughout the class
   private static void initIntTable() {
      // Holds 26 entries, indices 0 to 25. The highest one, intTable[25], gives the string table's
      // size.
      intTable = new int[26];
      intTable[0] = (0x2d ^ 0x76) & ~(0xc1 ^ 0x9a);
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
      intTable[3] = "   ".length();
      intTable[4] = 109 + 24 - -14 + 15 ^ 122 + 6 - 3 + 41;
      intTable[5] = 0x59 ^ 0x5c;
      intTable[6] = 0x49 ^ 0x4f;
      intTable[7] = 0x93 ^ 0x94;
      intTable[8] = 0x2c ^ 0x35 ^ (0x21 ^ 0x30);
      intTable[9] = 0x6a ^ 0x63;
      intTable[10] = 148 + 160 - 157 + 23 ^ 160 + 145 - 210 + 69;
      intTable[11] = 0x76 ^ 0x7d;
      intTable[12] = 0x15 ^ 0x19;
      intTable[13] = 0x20 ^ 0x2d;
      intTable[14] = 0x56 ^ 0x58;
      intTable[15] = 0x31 ^ 0x3e;
      intTable[16] = 0x3a ^ 0x2a;
      intTable[17] = 155 + 181 - 211 + 85 ^ 177 + 83 - 207 + 142;
      intTable[18] = 85 + 15 - 21 + 102 ^ 41 + 29 - -95 + 2;
      intTable[19] = 0x92 ^ 0x81;
      intTable[20] = 72 + 55 - 50 + 83 ^ 55 + 173 - 146 + 98;
      intTable[21] = 0xa5 ^ 0xba ^ (0xd ^ 7);
      intTable[22] = 0xdf ^ 0x8d ^ (0x28 ^ 0x6c);
      intTable[23] = 0x6b ^ 0x25 ^ (0xd ^ 0x54);
      intTable[24] = 0x13 ^ 0xb;
      intTable[25] = 0x2a ^ 0x44 ^ (0x3b ^ 0x4c);
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String decodeXor(String encoded, String key) {
      // The Base64 bytes are turned back into a UTF-8 string first, so the XOR below works on
      // chars rather than raw bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intTable[0];
      while (isLess(i, length)) {
         char c = chars[i];
         // keyIndex and i advance together, and the modulo wraps the key around. With a three-char
         // key, for example, chars 0, 3 and 6 all use the first key char.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }

   // Decrypts with a key taken from the full digest of the key string
   private static String decryptDigestKey(String encoded, String key) {
      try {
         // The key bytes are the whole digest of the key string, and the cipher mode comes from
         // intTable[2].
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         // Arrays.copyOf cuts the digest to intTable[8] bytes, or pads it with zeros if the digest
         // is shorter.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // As with the other cipher decoder, a failure leaves null in the caller's slot.
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Fills each string-table slot with one of the three decoders. A null from a failed decode
    * stays in the table: name.equals(null) is simply false in getModelRenderer, and the names
    * array would carry the null out to callers.
    */
   private static void initStringTable() {
      // The table size comes from intTable[25], which is why intTable has to be built first.
      stringTable = new String[intTable[25]];
      stringTable[intTable[0]] = decryptDes("", "");
      stringTable[intTable[1]] = decodeXor("", "");
      stringTable[intTable[2]] = decodeXor("", "");
      stringTable[intTable[3]] = decryptDes("", "");
      stringTable[intTable[4]] = decryptDes("", "");
      stringTable[intTable[5]] = decryptDes("", "");
      stringTable[intTable[6]] = decryptDigestKey("", "");
      stringTable[intTable[7]] = decodeXor("", "");
      stringTable[intTable[8]] = decodeXor("", "");
      stringTable[intTable[9]] = decryptDes("", "");
      stringTable[intTable[10]] = decryptDes("", "");
      stringTable[intTable[11]] = decryptDigestKey("", "");
      stringTable[intTable[12]] = decodeXor("", "");
      stringTable[intTable[13]] = decryptDigestKey("", "");
      stringTable[intTable[14]] = decryptDigestKey("", "");
      stringTable[intTable[15]] = decryptDigestKey("", "");
      stringTable[intTable[16]] = decryptDigestKey("", "");
      stringTable[intTable[17]] = decodeXor("", "");
      stringTable[intTable[18]] = decryptDes("", "");
      stringTable[intTable[19]] = decryptDigestKey("", "");
      stringTable[intTable[20]] = decryptDes("", "");
      stringTable[intTable[21]] = decodeXor("", "");
      stringTable[intTable[22]] = decryptDes("", "");
      stringTable[intTable[23]] = decryptDigestKey("", "");
      stringTable[intTable[24]] = decryptDes("", "");
   }

   static {
      // The order here is required. initStringTable reads intTable for its size and slot indices,
      // and the decoders read it for their start index, DES key length and cipher mode.
      initIntTable();
      initStringTable();
   }
}
