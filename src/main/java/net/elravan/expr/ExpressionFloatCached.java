/*
 * Memoises a float expression: eval computes the inner value once and keeps it with a cached flag.
 * It returns the stored value until reset clears the flag. toString wraps the inner expression
 * between two strings decrypted with DES when the class loads.
 */
package net.elravan.expr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ExpressionFloatCached implements IExpressionFloat, IExpressionCached {
   private IExpressionFloat expression;
   private float value;
   private boolean cached;
   private static int[] numbers;
   private static String[] decodedStrings;

   public ExpressionFloatCached(IExpressionFloat expr) {
      this.expression = expr;
   }

   public float eval() {
      if (isZero(this.cached ? 1 : 0)) {
         this.value = this.expression.eval();
         // numbers[0] is 1, so the flag turns true after the first evaluation and later calls skip
         // the inner expression.
         this.cached = numbers[0] != 0;
      }

      return this.value;
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   public void reset() {
      this.cached = false;
   }

   public ExpressionType getExpressionType() {
      return ExpressionType.FLOAT;
   }

   public String toString() {
      return String.valueOf((new StringBuilder(decodedStrings[numbers[1]])).append(this.expression).append(decodedStrings[numbers[0]]));
   }

   private static void initIntegers() {
      int[] arrayOfInt = new int[4];
      arrayOfInt[0] = " ".length();
      // The left side reduces to 0x30 and the right side to its complement, so the AND is zero.
      // numbers[3] below is 25 ^ 17 = 8.
      arrayOfInt[1] = (0x5a ^ 0x2b ^ (0x4f ^ 0xe)) & (0x3d ^ 2 ^ (0x74 ^ 0x7b) ^ -" ".length());
      arrayOfInt[2] = "  ".length();
      arrayOfInt[3] = 25 ^ 17;
      numbers = arrayOfInt;
   }

   private static void initStrings() {
      decodedStrings = new String[numbers[2]];
      decodedStrings[numbers[1]] = decryptDes("", "");
      decodedStrings[numbers[0]] = decryptDes("", "");
   }

   private static String decryptDes(String input, String key) {
      try {
         // Arrays.copyOf cuts or pads the digest to numbers[3], which is eight bytes, the DES key
         // length. Mode numbers[2] equals Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
            .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         int opMode = numbers[2];
         cipher.init(opMode, keySpec);
         String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
         return decryptedString;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initIntegers must precede initStrings, which reads numbers for the array size, key length,
      // cipher mode and indices.
      initIntegers();
      initStrings();
   }
}
