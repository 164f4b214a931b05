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
   private static String[] strings;
   private static int[] intTable2;

   static {
      initIntTable();
      initStrings();
   }

   public ModelAdapterArmorStand() {
      super(EntityArmorStand.class, strings[intTable2[0]], 0.0F);
   }

   @Override
   public ModelBase makeModel() {
      return new ModelArmorStand();
   }

   @Override
   public ModelRenderer getModelRenderer(ModelBase model, String name) {
      if (isZero2(model instanceof ModelArmorStand ? 1 : 0)) {
         return null;
      } else {
         ModelArmorStand modelArmorStand = (ModelArmorStand) model;
         Object renderer;
         if (isNonZero2(name.equals(strings[intTable2[1]]) ? 1 : 0)) {
            renderer = modelArmorStand.standRightSide;
         } else if (isNonZero2(name.equals(strings[intTable2[2]]) ? 1 : 0)) {
            renderer = modelArmorStand.standLeftSide;
         } else if (isNonZero2(name.equals(strings[intTable2[3]]) ? 1 : 0)) {
            renderer = modelArmorStand.standWaist;
         } else if (isNonZero2(name.equals(strings[intTable2[4]]) ? 1 : 0)) {
            renderer = modelArmorStand.standBase;
         } else {
            renderer = super.getModelRenderer(modelArmorStand, name);
         }

         return (ModelRenderer) renderer;
      }
   }

   @Override
   public String[] getModelRendererNames() {
      String[] names = super.getModelRendererNames();
      String[] standNames = new String[intTable2[4]];
      standNames[intTable2[0]] = strings[intTable2[5]];
      standNames[intTable2[1]] = strings[intTable2[6]];
      standNames[intTable2[2]] = strings[intTable2[7]];
      standNames[intTable2[3]] = strings[intTable2[8]];
      names = (String[]) Config.addObjectsToArray(names, standNames);
      return names;
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      Minecraft minecraft = Minecraft.getMinecraft();
      RenderManager renderManager = minecraft.getRenderManager();
      ArmorStandRenderer armorStandRenderer = new ArmorStandRenderer(renderManager);
      armorStandRenderer.mainModel = model;
      armorStandRenderer.shadowSize = shadowSize;
      return armorStandRenderer;
   }

   private static void initIntTable() {
      intTable2 = new int[10];
      intTable2[0] = 0;
      intTable2[1] = 1;
      intTable2[2] = 2;
      intTable2[3] = 3;
      intTable2[4] = 4;
      intTable2[5] = 5;
      intTable2[6] = 6;
      intTable2[7] = 7;
      intTable2[8] = 8;
      intTable2[9] = 9;
   }

   private static void initStrings() {
      strings = new String[intTable2[9]];
      strings[intTable2[0]] = decryptCipher("", "");
      strings[intTable2[1]] = decryptCipher("", "");
      strings[intTable2[2]] = decryptDes("", "");
      strings[intTable2[3]] = decryptCipher("", "");
      strings[intTable2[4]] = decryptXor("", "");
      strings[intTable2[5]] = decryptCipher("", "");
      strings[intTable2[6]] = decryptXor("", "");
      strings[intTable2[7]] = decryptXor("", "");
      strings[intTable2[8]] = decryptXor("", "");
   }

   // Base64-decodes the input and XORs it with the key characters in turn
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable2[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intTable2[0];
      while (i < length) {
         char c = chars[i];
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
         cipher.init(intTable2[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), intTable2[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable2[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNonZero2(int i) {
      return i != 0;
   }

   private static boolean isZero2(int i) {
      return i == 0;
   }

}
