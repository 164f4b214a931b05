/*
 * Loads translation lines into the shared I18n locale map and looks up localized text. A static
 * initializer fills an int table and a string table, then builds a line splitter and a regex from
 * them; most later calls read their indexes, keys and separators from these two tables, so they
 * must be filled first. resourcesReloaded builds language file paths and passes them to
 * loadResources, which sends each matching stream to loadLocaleData, where key/value pairs are
 * written into the map in place.
 */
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
      // Splits on the character whose code is intConstants[0], into at most intConstants[1] (2)
      // pieces, so any later separators stay inside the value.
      splitter = Splitter.on((char)Lang.intConstants[0]).limit(Lang.intConstants[1]);
      pattern = Pattern.compile(Lang.stringConstants[Lang.intConstants[2]]);
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static void initStringConstants() {
      // Table size is intConstants[12] (10); slots are addressed only through intConstants
      // entries, so the int table must already be filled.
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
      String value = I18n.format(key, new Object[intConstants[2]]);

      // Falls back to def when the formatted result is null or equals the key itself.
      if (!isNotNull(value) || !isZero(value.equals(key) ? 1 : 0)) {
         value = def;
      }

      return value;
   }

   public static String get(String key) {
      return I18n.format(key, new Object[intConstants[2]]);
   }

   private static void initIntConstants() {
      // Index 2 holds 0 and is used as the start index and as a zero-length argument array size;
      // index 1 holds 2, which is both the split limit and the Cipher mode passed to init
      // (Cipher.DECRYPT_MODE).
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

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   /**
    * isZero(flag ? 1 : 0) is how the callers negate a boolean.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static String decrypt(String data, String key) {
      try {
         MessageDigest messagedigest = MessageDigest.getInstance("");
         byte[] abyte = messagedigest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretkeyspec = new SecretKeySpec(abyte, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[1], secretkeyspec);
         byte[] abyte1 = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
         return new String(abyte1, StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Base64-decodes data, then XORs each character with the key character at position i % key
    * length, cycling the key; with a key of length 3, character 4 uses key[1]. An empty key makes
    * the modulo throw ArithmeticException, which is not caught here.
    */
   private static String xorDecode(String data, String key) {
      data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringbuilder = new StringBuilder();
      char[] achar = key.toCharArray();
      int i = intConstants[2];
      char[] achar1 = data.toCharArray();
      int j = achar1.length;

      for (int k = intConstants[2]; isLessThan(k, j); ++k) {
         char c0 = achar1[k];
         stringbuilder.append((char)(c0 ^ achar[i % achar.length]));
         ++i;
      }

      return String.valueOf(stringbuilder);
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Hashes the key, keeps its first intConstants[10] (8) bytes as the DES key, decrypts the
    * Base64-decoded data, and returns the UTF-8 text, or null after printing the stack trace on
    * any exception.
    */
   private static String decryptDes(String data, String key) {
      try {
         MessageDigest messagedigest = MessageDigest.getInstance("");
         byte[] abyte = messagedigest.digest(key.getBytes(StandardCharsets.UTF_8));
         byte[] abyte1 = Arrays.copyOf(abyte, intConstants[10]);
         SecretKeySpec secretkeyspec = new SecretKeySpec(abyte1, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[1], secretkeyspec);
         byte[] abyte2 = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
         return new String(abyte2, StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Each of the five getters formats a key held in a fixed slot of the string table, with no
    * format arguments.
    */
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

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public static void loadLocaleData(InputStream inputStream, Map translations) throws IOException {
      // All lines are read before the stream is closed, so the loop below works on a fully
      // buffered list.
      Iterator iterator = IOUtils.readLines(inputStream, Charsets.UTF_8).iterator();
      inputStream.close();

      while (!isZero(iterator.hasNext() ? 1 : 0)) {
         String line = (String)iterator.next();

         // Skips empty lines and lines whose first character has code intConstants[5] (35).
         if (isZero(line.isEmpty() ? 1 : 0) && notEqual(line.charAt(intConstants[2]), intConstants[5])) {
            String[] parts = Iterables.toArray(splitter.split(line), String.class);

            // Only lines that split into exactly two parts are kept; a line with no separator
            // gives one part and is dropped. Because of the split limit, "a=b=c" gives key "a" and
            // value "b=c".
            if (isNotNull(parts) && isEqual(parts.length, intConstants[1])) {
               String key = parts[intConstants[2]];
               // Matches of the regex in the value are replaced with string slot 4 before storing;
               // an existing entry for the same key is overwritten.
               String value = pattern.matcher(parts[intConstants[3]]).replaceAll(stringConstants[intConstants[6]]);
               translations.put(key, value);
            }
         }
      }
   }

   /**
    * The try wraps the whole loop, so an IOException on one path stops loading of the remaining
    * paths for this pack.
    */
   private static void loadResources(IResourcePack pack, String[] paths, Map translations) {
      try {
         for (int i = intConstants[2]; !isGreaterOrEqual(i, paths.length); ++i) {
            String path = paths[i];
            ResourceLocation resourcelocation = new ResourceLocation(path);

            if (isNonZero(pack.resourceExists(resourcelocation) ? 1 : 0)) {
               InputStream inputstream = pack.getInputStream(resourcelocation);

               if (isNotNull(inputstream)) {
                  loadLocaleData(inputstream, translations);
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
      String prefix = stringConstants[intConstants[3]];
      String defaultLanguage = stringConstants[intConstants[1]];
      String suffix = stringConstants[intConstants[4]];
      // Path is prefix + language + suffix from string slots 1, 2 and 3; the slot-2 language is
      // always loaded first.
      list.add(prefix + defaultLanguage + suffix);

      // The current game language is added as a second path only when it differs from the slot-2
      // language, so the same file is not loaded twice.
      if (isZero(Config.getGameSettings().language.equals(defaultLanguage) ? 1 : 0)) {
         list.add(prefix + Config.getGameSettings().language + suffix);
      }

      String[] paths = (String[])list.toArray(new String[list.size()]);
      // The default pack is loaded before the configured packs, and later puts replace earlier
      // ones, so entries from packs later in the array win for duplicate keys.
      loadResources(Config.getDefaultResourcePack(), paths, map);
      IResourcePack[] packs = Config.getResourcePacks();

      for (int i = intConstants[2]; !isGreaterOrEqual(i, packs.length); ++i) {
         IResourcePack pack = packs[i];
         loadResources(pack, paths, map);
      }
   }

}
