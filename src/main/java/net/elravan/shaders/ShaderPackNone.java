/*
 * Provides a shader pack that supplies no resources, using the same static name and constant setup
 * as the classpath-backed pack. Class initialization runs initConstants before initNames, since
 * the names array size and the slot written both come from constants. getResourceAsStream returns
 * null for any path, hasDirectory ignores its argument, and close does nothing.
 */
package net.elravan.shaders;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ShaderPackNone implements IShaderPack {
   private static String[] names;
   /**
    * Must be filled before names, because initNames and decode both read it.
    */
   private static int[] constants;

   static {
      initConstants();
      initNames();
   }

   // Base64-decodes the text and XORs each character with the repeating key.
   private static String decode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = constants[0];
      while (isLess(i, length)) {
         char c = chars[i];
         // keyIndex advances in step with i, so the key repeats over the text.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }

   private static void initNames() {
      names = new String[constants[1]];
      names[constants[0]] = decode("", "");
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = "  ".length() & ((0x55 ^ 0x6C ^ (0xD3 ^ 0xAE)) & (175 + 150 - 286 + 138 ^ 19 + 38 - -18 + 60 ^ -1));
      constants[1] = " ".length();
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   @Override
   public void close() {
   }

   @Override
   public InputStream getResourceAsStream(String path) {
      // Every path yields null, the same result the classpath pack gives for a missing resource.
      return null;
   }

   @Override
   public String getName() {
      // Returns the one name stored during class initialization.
      return names[constants[0]];
   }

   @Override
   public boolean hasDirectory(String name) {
      return constants[0] != 0;
   }
}
