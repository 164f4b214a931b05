/*
 * Float-array expression node: eval passes the stored arguments unchanged to the function type's
 * evalFloatArray and returns its result. The node keeps no state beyond the type and the
 * arguments, so every eval recomputes. toString appends a static suffix, decoded when the class
 * loads, after the type.
 */
package net.elravan.expr;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FunctionFloatArray implements IExpressionFloatArray {
   private FunctionType type;
   private IExpression[] arguments;
   private static String[] decodedStrings;
   private static int[] constantInts;

   public ExpressionType getExpressionType() {
      return ExpressionType.FLOAT_ARRAY;
   }

   private static boolean isLess(int x, int y) {
      return x < y;
   }

   static {
      initConstants();
      initStrings();
   }

   private static void initConstants() {
      constantInts = new int[2];
      // Because + binds tighter than ^, the left operand is 228 ^ 182 = 82. The right operand is
      // 251 ^ 169 ^ -1, the complement of 82, so the AND gives zero.
      constantInts[0] = (207 + 172 - 253 + 102 ^ 173 + 78 - 171 + 102)
         & (22 + 45 - -54 + 130 ^ 108 + 6 - -42 + 13 ^ -" ".length());
      constantInts[1] = " ".length();
   }

   /**
    * Runs after initConstants, since both the array size and the index come from constantInts.
    */
   private static void initStrings() {
      decodedStrings = new String[constantInts[1]];
      decodedStrings[constantInts[0]] = decodeXor("", "");
   }

   public float[] eval() {
      return this.type.evalFloatArray(this.arguments);
   }

   /**
    * Base64 text is decoded as UTF-8, then character n is XORed with key character n modulo the
    * key length, with n starting at constantInts[0], which is zero.
    */
   private static String decodeXor(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constantInts[0];
      char[] charArray = input.toCharArray();
      int length = charArray.length;
      int index = constantInts[0];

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

   public String toString() {
      return String.valueOf((new StringBuilder()).append(this.type).append(decodedStrings[constantInts[0]]));
   }

   public FunctionFloatArray(FunctionType type, IExpression[] arguments) {
      this.type = type;
      this.arguments = arguments;
   }
}
