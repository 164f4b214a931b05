/*
 * Maps part names for the guardian entity model onto its ModelRenderer parts, looked up through
 * Reflector, and builds the guardian renderer around a supplied model and shadow size.
 * getModelRenderer resolves two whole names to single parts and two prefixed, numbered names to
 * entries in the spine and tail arrays. All names come from a static stringTable, and array
 * positions and sizes come from a static intTable. Both tables are filled once by the static
 * initializer, integers first, because the string decoders read intTable themselves.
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
import net.minecraft.client.model.ModelGuardian;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderGuardian;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterGuardian extends ModelAdapter {
   public ModelAdapterGuardian() {
      // Runs after the static initializer, so stringTable is already filled when its first entry
      // is read here.
      super(EntityGuardian.class, stringTable[intTable[0]], 0.5F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelGuardian();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
      // A model of any other class yields null, so the cast below only ever runs on a
      // ModelGuardian.
      if(isZero(model instanceof ModelGuardian?1:0)) {
         return null;
      } else {
         ModelGuardian guardianModel = (ModelGuardian)model;
         if(isNonZero(modelPart.equals(stringTable[intTable[1]])?1:0)) {
            return (ModelRenderer)Reflector.getFieldValue(guardianModel, Reflector.ModelGuardian_body);
         } else if(isNonZero(modelPart.equals(stringTable[intTable[2]])?1:0)) {
            return (ModelRenderer)Reflector.getFieldValue(guardianModel, Reflector.ModelGuardian_eye);
         } else {
            String spinePrefix = stringTable[intTable[3]];
            ModelRenderer renderer;
            // The spine prefix is tested before the tail prefix, so a name matching both would
            // resolve as a spine.
            if(isNonZero(modelPart.startsWith(spinePrefix)?1:0)) {
               ModelRenderer[] spines = (ModelRenderer[])Reflector.getFieldValue(guardianModel, Reflector.ModelGuardian_spines);
               if(isNull(spines)) {
                  return null;
               } else {
                  String spineNumber = modelPart.substring(spinePrefix.length());
                  // An unparsable suffix falls back to -1, which becomes -2 after the decrement
                  // and fails the range check, so it returns null rather than throwing.
                  int index = Config.parseInt(spineNumber, intTable[4]);
                  // part numbers are 1-based
                  --index;
                  // Both bounds are checked against the array actually held by the model. With 12
                  // spines, suffix "12" gives index 11 and is accepted, while "13" gives 12 and
                  // returns null.
                  if(isNotNegative(index) && isLessThan(index, spines.length)) {
                     renderer = spines[index];
                  } else {
                     renderer = null;
                  }

                  return renderer;
               }
            } else {
               String tail = stringTable[intTable[5]];
               if(isNonZero(modelPart.startsWith(tail)?1:0)) {
                  ModelRenderer[] tailRenderers = (ModelRenderer[])Reflector.getFieldValue(guardianModel, Reflector.ModelGuardian_tail);
                  if(isNull(tailRenderers)) {
                     return null;
                  } else {
                     // The variable that held the tail prefix is reused here for the numeric
                     // suffix after it.
                     tail = modelPart.substring(tail.length());
                     int index = Config.parseInt(tail, intTable[4]);
                     --index;
                     if(isNotNegative(index) && isLessThan(index, tailRenderers.length)) {
                        renderer = tailRenderers[index];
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
      }
   }

   @Override
   public String[] getModelRendererNames() {
      // Every slot is filled from stringTable rather than from literals, so the reported names can
      // only match getModelRenderer if both read the same table entries.
      String[] names = new String[intTable[6]];
      names[intTable[0]] = stringTable[intTable[7]];
      names[intTable[1]] = stringTable[intTable[8]];
      names[intTable[2]] = stringTable[intTable[9]];
      names[intTable[3]] = stringTable[intTable[10]];
      names[intTable[5]] = stringTable[intTable[11]];
      names[intTable[7]] = stringTable[intTable[12]];
      names[intTable[8]] = stringTable[intTable[13]];
      names[intTable[9]] = stringTable[intTable[14]];
      names[intTable[10]] = stringTable[intTable[15]];
      names[intTable[11]] = stringTable[intTable[16]];
      names[intTable[12]] = stringTable[intTable[17]];
      names[intTable[13]] = stringTable[intTable[18]];
      names[intTable[14]] = stringTable[intTable[6]];
      names[intTable[15]] = stringTable[intTable[19]];
      names[intTable[16]] = stringTable[intTable[20]];
      names[intTable[17]] = stringTable[intTable[21]];
      names[intTable[18]] = stringTable[intTable[22]];
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
      // Uses the client's shared render manager, so this must run after the Minecraft client
      // exists.
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      RenderGuardian render = new RenderGuardian(renderManager);
      // Replaces the model the RenderGuardian constructor set up with the caller's model, so any
      // customised parts are the ones drawn.
      render.mainModel = modelBase;
      render.shadowSize = shadowSize;
      return render;
   }

   private static void initStringTable() {
      // The array length and every slot index come from intTable, which is why initIntTable must
      // have run first.
      stringTable = new String[intTable[23]];
      stringTable[intTable[0]] = decryptCipher("", "");
      stringTable[intTable[1]] = decryptCipher("", "");
      stringTable[intTable[2]] = xorDecode("", "");
      stringTable[intTable[3]] = xorDecode("", "");
      stringTable[intTable[5]] = decryptCipher("", "");
      stringTable[intTable[7]] = decryptDes("", "");
      stringTable[intTable[8]] = decryptCipher("", "");
      stringTable[intTable[9]] = xorDecode("", "");
      stringTable[intTable[10]] = decryptCipher("", "");
      stringTable[intTable[11]] = decryptDes("", "");
      stringTable[intTable[12]] = decryptCipher("", "");
      stringTable[intTable[13]] = decryptDes("", "");
      stringTable[intTable[14]] = decryptDes("", "");
      stringTable[intTable[15]] = decryptDes("", "");
      stringTable[intTable[16]] = decryptDes("", "");
      stringTable[intTable[17]] = xorDecode("", "");
      stringTable[intTable[18]] = decryptCipher("", "");
      stringTable[intTable[6]] = xorDecode("", "");
      stringTable[intTable[19]] = xorDecode("", "");
      stringTable[intTable[20]] = decryptDes("", "");
      stringTable[intTable[21]] = decryptDes("", "");
      stringTable[intTable[22]] = xorDecode("", "");
   }

   private static void initIntTable() {
      intTable = new int[24];
      // Each entry is a constant expression computed once. Entries 1 to 3 are string lengths (1,
      // 2, 3), and entry 4 is -1, the parse fallback used by getModelRenderer.
      intTable[0] = (0x2C ^ 0x12 ^ (0x7E ^ 0x6C)) & (0x36 ^ 0x79 ^ (0xCB ^ 0xA8) ^ -" ".length());
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
      intTable[3] = "   ".length();
      intTable[4] = -" ".length();
      intTable[5] = 0x6E ^ 0x76 ^ (0x7C ^ 0x60);
      intTable[6] = 0x52 ^ 0x43;
      intTable[7] = 0x59 ^ 0x2E ^ (0x52 ^ 0x20);
      intTable[8] = 0x1D ^ 0x63 ^ (0x7A ^ 0x2);
      intTable[9] = 27 + 71 - 4 + 37 ^ 48 + 26 - 33 + 91;
      intTable[10] = 25 + 54 - 72 + 135 ^ 117 + 68 - 145 + 94;
      intTable[11] = 0x1A ^ 0x13;
      intTable[12] = 0x2C ^ 0x26;
      intTable[13] = 43 + 134 - 146 + 128 ^ 122 + 108 - 132 + 50;
      intTable[14] = 0xB4 ^ 0xB8;
      intTable[15] = 0x5E ^ 0x53;
      intTable[16] = 0x9B ^ 0x90 ^ (0x2F ^ 0x2A);
      intTable[17] = 0xB1 ^ 0xBE;
      intTable[18] = 0x6B ^ 0x7B;
      intTable[19] = 0x23 ^ 0x31;
      intTable[20] = 0x87 ^ 0x94;
      intTable[21] = 0x6F ^ 0x7B;
      intTable[22] = 0x36 ^ 0x23;
      intTable[23] = 40 + 96 - 120 + 135 ^ 120 + 35 - 56 + 30;
   }

   private static String decryptCipher(String textToDecrypt, String key) {
      try {
         // The digest of the key, not the key text, becomes the key bytes. The Base64-decoded text
         // is decrypted and read as UTF-8.
         MessageDigest md = MessageDigest.getInstance("");
         SecretKeySpec AES = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher c = Cipher.getInstance("");
         // Mode 2 is Cipher.DECRYPT_MODE.
         c.init(intTable[2], AES);
         byte[] bytes = c.doFinal(Base64.getDecoder().decode(textToDecrypt.getBytes(StandardCharsets.UTF_8)));
         String s = new String(bytes, StandardCharsets.UTF_8);
         return s;
      } catch (Exception e) {
         // Any failure, whether a lookup, key, padding or Base64 error, is printed and turned into
         // a null table entry instead of stopping class initialisation.
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String textToDecrypt, String key) {
      try {
         MessageDigest md = MessageDigest.getInstance("");
         // The digest is truncated or padded by Arrays.copyOf to the length held in intTable[10]
         // before it is used as the DES key.
         SecretKeySpec DES = new SecretKeySpec(Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[10]), "DES");
         Cipher c = Cipher.getInstance("DES");
         c.init(intTable[2], DES);
         byte[] bytes = c.doFinal(Base64.getDecoder().decode(textToDecrypt.getBytes(StandardCharsets.UTF_8)));
         String s = new String(bytes, StandardCharsets.UTF_8);
         return s;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String xorDecode(String textToDecrypt, String key) {
      // Base64-decodes the input to a UTF-8 string, then XORs each character with the key
      // character chosen by the running counter modulo the key length.
      String s = new String(Base64.getDecoder().decode(textToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyArr = key.toCharArray();
      int crypted = intTable[0];
      char[] s2arr = s.toCharArray();
      int length = s2arr.length;

      for(int i = intTable[0]; isLessThan(i, length); ++i) {
         char b = s2arr[i];
         // The counter advances with every character, so the key repeats cyclically. A 3-character
         // key applies key chars 0, 1, 2, 0, 1, … to the text.
         sb.append((char)(b ^ keyArr[crypted % keyArr.length]));
         ++crypted;
      }

      return String.valueOf(sb);
   }

   /**
    * These small predicates wrap plain comparisons. Boolean tests above are first turned into 1 or
    * 0 and passed through isZero or isNonZero.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isNotNegative(int value) {
      return value >= 0;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Decoded names, shared by the constructor, the part lookup and the name list. They are filled
    * once in the static initializer.
    */
   private static String[] stringTable;
   /**
    * Integer constants used as indices, sizes, the parse fallback and the cipher mode. They must
    * be filled before stringTable.
    */
   private static int[] intTable;

   static {
      // The order matters: initStringTable and the decoders it calls read intTable, so the
      // integers must exist first.
      initIntTable();
      initStringTable();
   }
}
