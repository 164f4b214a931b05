package net.elravan;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.src.Config;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class Lang {
   private static final Splitter splitter;
   private static int[] intConstants;
   private static String[] stringConstants;
   private static final Pattern pattern;
   
   static {
      initIntConstants();
      initStringConstants();
      splitter = Splitter.on((char)Lang.intConstants[0]).limit(Lang.intConstants[1]);
      pattern = Pattern.compile(Lang.stringConstants[Lang.intConstants[2]]);
   }

   private static boolean isGreaterOrEqual(int p_isGreaterOrEqual_0_, int p_isGreaterOrEqual_1_) {
      return p_isGreaterOrEqual_0_ >= p_isGreaterOrEqual_1_;
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[12]];
      stringConstants[intConstants[2]] = decryptDes("", "");
      stringConstants[intConstants[3]] = decrypt("", "");
      stringConstants[intConstants[1]] = decrypt("", "");
      stringConstants[intConstants[4]] = decryptDes("", "");
      stringConstants[intConstants[6]] = decryptDes("", "");
      stringConstants[intConstants[7]] = decrypt("", "");
      stringConstants[intConstants[8]] = decryptDes("", "");
      stringConstants[intConstants[9]] = decrypt("", "");
      stringConstants[intConstants[10]] = decryptDes("", "");
      stringConstants[intConstants[11]] = xorDecode("", "");
   }

   public static String get(String key, String def) {
      String s = I18n.format(key, new Object[intConstants[2]]);

      if (!isNotNull(s) || !isZero(s.equals(key) ? 1 : 0)) {
         s = def;
      }

      return s;
   }

   public static String get(String key) {
      return I18n.format(key, new Object[intConstants[2]]);
   }

   private static void initIntConstants() {
      intConstants = new int[13];
      intConstants[0] = 61;
      intConstants[1] = 2;
      intConstants[2] = 0;
      intConstants[3] = 1;
      intConstants[4] = 3;
      intConstants[5] = 35;
      intConstants[6] = 4;
      intConstants[7] = 5;
      intConstants[8] = 6;
      intConstants[9] = 7;
      intConstants[10] = 8;
      intConstants[11] = 9;
      intConstants[12] = 10;
   }

   private static boolean isNotNull(Object p_isNotNull_0_) {
      return p_isNotNull_0_ != null;
   }

   private static boolean isEqual(int p_isEqual_0_, int p_isEqual_1_) {
      return p_isEqual_0_ == p_isEqual_1_;
   }

   private static boolean isZero(int p_isZero_0_) {
      return p_isZero_0_ == 0;
   }

   private static boolean notEqual(int p_notEqual_0_, int p_notEqual_1_) {
      return p_notEqual_0_ != p_notEqual_1_;
   }

   private static String decrypt(String p_decrypt_0_, String p_decrypt_1_) {
      try {
         MessageDigest messagedigest = MessageDigest.getInstance("");
         byte[] abyte = messagedigest.digest(p_decrypt_1_.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretkeyspec = new SecretKeySpec(abyte, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[1], secretkeyspec);
         byte[] abyte1 = cipher.doFinal(Base64.getDecoder().decode(p_decrypt_0_.getBytes(StandardCharsets.UTF_8)));
         return new String(abyte1, StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String xorDecode(String p_xorDecode_0_, String p_xorDecode_1_) {
      p_xorDecode_0_ = new String(Base64.getDecoder().decode(p_xorDecode_0_.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringbuilder = new StringBuilder();
      char[] achar = p_xorDecode_1_.toCharArray();
      int i = intConstants[2];
      char[] achar1 = p_xorDecode_0_.toCharArray();
      int j = achar1.length;

      for (int k = intConstants[2]; isLessThan(k, j); ++k) {
         char c0 = achar1[k];
         stringbuilder.append((char)(c0 ^ achar[i % achar.length]));
         ++i;
      }

      return String.valueOf(stringbuilder);
   }

   private static boolean isLessThan(int p_isLessThan_0_, int p_isLessThan_1_) {
      return p_isLessThan_0_ < p_isLessThan_1_;
   }

   private static String decryptDes(String p_decryptDes_0_, String p_decryptDes_1_) {
      try {
         MessageDigest messagedigest = MessageDigest.getInstance("");
         byte[] abyte = messagedigest.digest(p_decryptDes_1_.getBytes(StandardCharsets.UTF_8));
         byte[] abyte1 = Arrays.copyOf(abyte, intConstants[10]);
         SecretKeySpec secretkeyspec = new SecretKeySpec(abyte1, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[1], secretkeyspec);
         byte[] abyte2 = cipher.doFinal(Base64.getDecoder().decode(p_decryptDes_0_.getBytes(StandardCharsets.UTF_8)));
         return new String(abyte2, StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   public static String getOff() {
      return I18n.format(stringConstants[intConstants[8]], new Object[intConstants[2]]);
   }

   public static String getOn() {
      return I18n.format(stringConstants[intConstants[7]], new Object[intConstants[2]]);
   }

   public static String getFancy() {
      return I18n.format(stringConstants[intConstants[10]], new Object[intConstants[2]]);
   }

   public static String getFast() {
      return I18n.format(stringConstants[intConstants[9]], new Object[intConstants[2]]);
   }

   public static String getDefault() {
      return I18n.format(stringConstants[intConstants[11]], new Object[intConstants[2]]);
   }

   private static boolean isNonZero(int p_isNonZero_0_) {
      return p_isNonZero_0_ != 0;
   }

   public static void loadLocaleData(InputStream par0InputStream, Map par1Map) throws IOException {
      Iterator iterator = IOUtils.readLines(par0InputStream, Charsets.UTF_8).iterator();
      par0InputStream.close();

      while (!isZero(iterator.hasNext() ? 1 : 0)) {
         String s = (String)iterator.next();

         if (isZero(s.isEmpty() ? 1 : 0) && notEqual(s.charAt(intConstants[2]), intConstants[5])) {
            String[] astring = Iterables.toArray(splitter.split(s), String.class);

            if (isNotNull(astring) && isEqual(astring.length, intConstants[1])) {
               String s1 = astring[intConstants[2]];
               String s2 = pattern.matcher(astring[intConstants[3]]).replaceAll(stringConstants[intConstants[6]]);
               par1Map.put(s1, s2);
            }
         }
      }
   }

   private static void loadResources(IResourcePack p_loadResources_0_, String[] p_loadResources_1_, Map p_loadResources_2_) {
      try {
         for (int i = intConstants[2]; !isGreaterOrEqual(i, p_loadResources_1_.length); ++i) {
            String s = p_loadResources_1_[i];
            ResourceLocation resourcelocation = new ResourceLocation(s);

            if (isNonZero(p_loadResources_0_.resourceExists(resourcelocation) ? 1 : 0)) {
               InputStream inputstream = p_loadResources_0_.getInputStream(resourcelocation);

               if (isNotNull(inputstream)) {
                  loadLocaleData(inputstream, p_loadResources_2_);
               }
            }
         }
      } catch (IOException ioexception) {
         ioexception.printStackTrace();
      }
   }

   public static void resourcesReloaded() {
      Map map = I18n.getLocaleProperties();
      List list = new ArrayList();
      String s = stringConstants[intConstants[3]];
      String s1 = stringConstants[intConstants[1]];
      String s2 = stringConstants[intConstants[4]];
      list.add(s + s1 + s2);

      if (isZero(Config.getGameSettings().language.equals(s1) ? 1 : 0)) {
         list.add(s + Config.getGameSettings().language + s2);
      }

      String[] astring = (String[])list.toArray(new String[list.size()]);
      loadResources(Config.getDefaultResourcePack(), astring, map);
      IResourcePack[] airesourcepack = Config.getResourcePacks();

      for (int i = intConstants[2]; !isGreaterOrEqual(i, airesourcepack.length); ++i) {
         IResourcePack iresourcepack = airesourcepack[i];
         loadResources(iresourcepack, astring, map);
      }
   }

}
