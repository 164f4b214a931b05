/*
 * Boolean expression node that applies a function type to its argument expressions. eval hands the
 * whole argument array to the type's evalBool, so argument count and typing are handled there.
 * toString prints the type followed by one static suffix string set up when the class loads.
 */
package net.elravan.expr;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FunctionBool implements IExpressionBool {
   private FunctionType type;
   private IExpression[] arguments;
   private static String[] decodedStrings;
   private static int[] constantInts;

   public boolean eval() {
      return this.type.evalBool(this.arguments);
   }

   /**
    * Base64-decodes the input as UTF-8 text and XORs each character with the key, cycling the key
    * by index modulo its length from position constantInts[0], which is zero.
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

   private static boolean isLess(int x, int y) {
      return x < y;
   }

   static {
      // The static block runs before any instance exists, even though it sits above the helper
      // methods. Constants come first because initStrings reads them.
      initIntegers();
      initStrings();
   }

   public ExpressionType getExpressionType() {
      return ExpressionType.BOOL;
   }

   public String toString() {
      return String.valueOf((new StringBuilder()).append(this.type).append(decodedStrings[constantInts[0]]));
   }

   private static void initStrings() {
      decodedStrings = new String[constantInts[1]];
      decodedStrings[constantInts[0]] = decodeXor("", "");
   }

   private static void initIntegers() {
      int[] ints = new int[2];
      // Both XOR pairs give 0x11, so masking one by the other's complement yields index zero.
      // ints[1] is 1, the size of the string array.
      ints[0] = (148 ^ 133) & ~(243 ^ 226);
      ints[1] = " ".length();
      constantInts = ints;
   }

   public FunctionBool(FunctionType type, IExpression[] arguments) {
      this.type = type;
      this.arguments = arguments;
   }
}
