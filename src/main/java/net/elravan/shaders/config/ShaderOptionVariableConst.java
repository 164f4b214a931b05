/*
 * Parses shader source lines that declare a constant option and writes them back out. A static
 * initializer fills an index table, then a string table, then compiles the line pattern from the
 * first string, so every later call depends on that order. parseOption matches a line, takes type,
 * name, value and description from groups one to four, cuts a values segment out of the
 * description and builds an instance. matchesLine compares a line's captured name with this
 * option's name, and getSourceLine joins table strings with the type, name and value.
 */
package net.elravan.shaders.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.util.StrUtils;

public class ShaderOptionVariableConst extends ShaderOptionVariable {
   /**
    * Captured type text, kept only so getSourceLine can write it back.
    */
   private String type = null;
   private static String[] stringConsts;
   /**
    * Each slot holds its own index, so intConsts[k] is k and the table reads as plain indices.
    */
   private static int[] intConsts;
   private static final Pattern PATTERN_CONST;

   static {
      // Must run first: initStringConsts sizes its array with intConsts[9] and indexes through it,
      // and the pattern needs stringConsts[0].
      initIntConsts();
      initStringConsts();
      PATTERN_CONST = Pattern.compile(stringConsts[intConsts[0]]);
   }

   public ShaderOptionVariableConst(String name, String type, String description, String value, String[] values, String path) {
      super(name, description, value, values, path);
      this.type = type;
   }

   @Override
   public boolean matchesLine(String line) {
      Matcher matcher = PATTERN_CONST.matcher(line);
      // A failed match yields isZero(0) true, and the result is then false because intConsts[0] is
      // 0.
      if(isZero(matcher.matches()?1:0)) {
         return intConsts[0] != 0;
      } else {
         String lineName = matcher.group(intConsts[2]);
         // The option name acts as a regex that must match the whole captured name, so
         // metacharacters in it take effect.
         return lineName.matches(this.getName());
      }
   }

   private static void initStringConsts() {
      stringConsts = new String[intConsts[9]];
      stringConsts[intConsts[0]] = decodeXorBase64("", "");
      stringConsts[intConsts[1]] = decryptBase64Cipher("", "");
      stringConsts[intConsts[2]] = decryptBase64Cipher("", "");
      stringConsts[intConsts[3]] = decryptBase64Cipher("", "");
      stringConsts[intConsts[4]] = decryptBase64Cipher("", "");
      stringConsts[intConsts[5]] = decodeXorBase64("", "");
      stringConsts[intConsts[6]] = decodeXorBase64("", "");
      stringConsts[intConsts[7]] = decodeXorBase64("", "");
      stringConsts[intConsts[8]] = decryptBase64Cipher("", "");
   }

   private static void initIntConsts() {
      intConsts = new int[10];
      intConsts[0] = 0;
      intConsts[1] = 1;
      intConsts[2] = 2;
      intConsts[3] = 3;
      intConsts[4] = 4;
      intConsts[5] = 5;
      intConsts[6] = 6;
      intConsts[7] = 7;
      intConsts[8] = 8;
      intConsts[9] = 9;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decodeXorBase64(String encoded, String key) {
      // Decoded bytes become UTF-8 text first, so the key is applied per char, not per byte.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConsts[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = intConsts[0]; isLess(i, length); ++i) {
         char c = chars[i];
         // The key repeats: with a two-char key, chars 0, 1, 2, 3 use key chars 0, 1, 0, 1.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }

   @Override
   public String getSourceLine() {
      // The value is written twice, after separator 3 and again after separator 4.
      return String.valueOf((new StringBuilder(stringConsts[intConsts[1]])).append(this.type).append(stringConsts[intConsts[2]]).append(this.getName()).append(stringConsts[intConsts[3]]).append(this.getValue()).append(stringConsts[intConsts[4]]).append(this.getValue()));
   }

   public static ShaderOption parseOption(String line, String path) {
      Matcher matcher = PATTERN_CONST.matcher(line);
      if(isZero(matcher.matches()?1:0)) {
         return null;
      } else {
         String type = matcher.group(intConsts[1]);
         String name = matcher.group(intConsts[2]);
         String value = matcher.group(intConsts[3]);
         String description = matcher.group(intConsts[4]);
         // Segment between two marker strings; it is removed from the description and what remains
         // is trimmed.
         String valuesStr = StrUtils.getSegment(description, stringConsts[intConsts[5]], stringConsts[intConsts[6]]);
         if(isNotNull(valuesStr) && isPositive(valuesStr.length())) {
            description = description.replace(valuesStr, stringConsts[intConsts[7]]).trim();
         }

         String[] values = parseValues(value, valuesStr);
         // A match with an empty or null name still yields null.
         if(isNotNull(name) && isPositive(name.length())) {
            path = StrUtils.removePrefix(path, stringConsts[intConsts[8]]);
            return new ShaderOptionVariableConst(name, type, description, value, values, path);
         } else {
            return null;
         }
      }
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   // Base64-decodes the input and decrypts it with a key derived from the digest of the given key string
   private static String decryptBase64Cipher(String encoded, String key) {
      try {
         // The key bytes are the digest of the key string; cipher mode 2 is Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConsts[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
