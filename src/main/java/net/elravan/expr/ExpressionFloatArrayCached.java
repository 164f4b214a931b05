/*
 * Wraps a float-array expression so that it is evaluated at most once between resets. The first
 * eval stores the inner result and sets the cached flag. Later calls return that same array until
 * reset clears the flag. toString surrounds the inner expression with two static strings prepared
 * in the class initializer.
 */
package net.elravan.expr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ExpressionFloatArrayCached implements IExpressionFloatArray, IExpressionCached {
   private IExpressionFloatArray expression;
   private float[] value;
   private boolean cached;
   private static String[] decodedStrings;
   private static int[] constantInts;

   /**
    * The flag becomes true through constantInts[0], which is one. The returned array is the stored
    * reference, so all callers share it until the next recomputation.
    */
   public float[] eval() {
      if (isZero(this.cached ? 1 : 0)) {
         this.value = this.expression.eval();
         this.cached = constantInts[0] != 0;
      }

      return this.value;
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   /**
    * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
    * same position modulo the key length. Both positions start at constantInts[1], which is zero.
    */
   private static String decodeXor(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constantInts[1];
      char[] charArray = input.toCharArray();
      int length = charArray.length;
      int index = constantInts[1];

      while (isLess(index, length)) {
         char currentChar = charArray[index];
         char decodedChar = (char)(currentChar ^ keyChars[keyIndex % keyChars.length]);
         output.append(decodedChar);
         ++keyIndex;
         ++index;
      }

      String result = String.valueOf(output);
      return result;
   }

   private static boolean isLess(int x, int y) {
      return x < y;
   }

   /**
    * Hashes the key with a MessageDigest, uses the digest as the secret key, and decrypts the
    * Base64 input. The mode constantInts[2] is 2, the value of Cipher.DECRYPT_MODE. Any failure is
    * printed and yields null.
    */
   private static String decryptString(String input, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         int opMode = constantInts[2];
         cipher.init(opMode, keySpec);
         String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
         return decryptedString;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      decodedStrings = new String[constantInts[2]];
      decodedStrings[constantInts[1]] = decryptString("", "");
      decodedStrings[constantInts[0]] = decodeXor("", "");
   }

   public ExpressionType getExpressionType() {
      return ExpressionType.FLOAT;
   }

   /**
    * constantInts[1] evaluates to zero, so this sets the flag to false and the next eval
    * recomputes the inner expression.
    */
   public void reset() {
      this.cached = constantInts[1] != 0;
   }

   public ExpressionFloatArrayCached(IExpressionFloatArray expression) {
      this.expression = expression;
   }

   public String toString() {
      return String.valueOf((new StringBuilder(decodedStrings[constantInts[1]])).append(this.expression).append(decodedStrings[constantInts[0]]));
   }

   private static void initIntConstants() {
      int[] initInts = new int[3];
      // Index 0 is 1 and index 2 is 2, both taken from string lengths; index 2 also sizes the
      // string array. Index 1 is 0, because both XOR pairs give 0x38 and one masks out the other.
      initInts[0] = " ".length();
      initInts[1] = (0x99 ^ 0xa1) & ~(0x1a ^ 0x22);
      initInts[2] = "  ".length();
      constantInts = initInts;
   }

   static {
      // Integer constants go first because initStrings uses them for its array size, cipher mode
      // and indices.
      initIntConstants();
      initStrings();
   }
}
