/*
 * Binds one named model variable to a float expression and writes the expression's result into it
 * on each update. A caller first runs initialize with a resolver, which looks up the variable and
 * then parses the expression text against that same resolver. Only after it returns true may
 * update be called, since both fields stay null until then. Warning text is built from static
 * strings filled once in the class initializer.
 */
package net.elravan.entity.model.anim;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.src.Config;
import net.elravan.expr.ExpressionParser;
import net.elravan.expr.IExpressionFloat;
import net.elravan.expr.ParseException;

public class ModelVariableUpdater {
   private String modelVariableName;
   private String expressionText;
   private ModelVariableFloat modelVariable;
   private IExpressionFloat expression;
   private static String[] decodedStrings;
   private static int[] constantInts;

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   private static String decodeXor(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Both counters start at constantInts[0], which evaluates to zero, and the key index wraps
      // by key length. With a two-character key, the third input character is XORed with key
      // character 0.
      int keyIndex = constantInts[0];
      char[] inputChars = input.toCharArray();
      int inputLength = inputChars.length;
      int index = constantInts[0];

      while (isLess(index, inputLength)) {
         char currentChar = inputChars[index];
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
    * Fills the three warning prefixes used by initialize; it reads constantInts for the array size
    * and indices, so it must run after initConstants.
    */
   private static void initStrings() {
      decodedStrings = new String[constantInts[3]];
      decodedStrings[constantInts[0]] = decodeXor("", "");
      decodedStrings[constantInts[1]] = decodeXor("", "");
      decodedStrings[constantInts[2]] = decodeXor("", "");
   }

   public ModelVariableUpdater(String modelVariableName, String expressionText) {
      this.modelVariableName = modelVariableName;
      this.expressionText = expressionText;
   }

   /**
    * Logs and returns false when the name is unknown or the text fails to parse, because
    * constantInts[0] is zero. On success both fields are set and it returns true, since
    * constantInts[1] is 1.
    */
   public boolean initialize(IModelResolver resolver) {
      this.modelVariable = resolver.getModelVariable(this.modelVariableName);
      if (isNull(this.modelVariable)) {
         Config.warn(decodedStrings[constantInts[0]] + this.modelVariableName);
         return constantInts[0] != 0;
      } else {
         try {
            ExpressionParser parser = new ExpressionParser(resolver);
            this.expression = parser.parseFloat(this.expressionText);
         } catch (ParseException e) {
            Config.warn(decodedStrings[constantInts[1]] + this.expressionText);
            // The second warning joins the exception class name and its message with a separator
            // string, so the cause is logged beside the offending text.
            Config.warn(e.getClass().getName() + decodedStrings[constantInts[2]] + e.getMessage());
            return constantInts[0] != 0;
         }

         return constantInts[1] != 0;
      }
   }

   /**
    * Evaluates afresh on every call. If initialize returned false, the expression or the variable
    * is still null here and this throws a NullPointerException.
    */
   public void update() {
      float value = this.expression.eval();
      this.modelVariable.setValue(value);
   }

   private static void initConstants() {
      constantInts = new int[4];
      // Both XOR operands equal 0x63, so masking one by the complement of the other gives zero.
      constantInts[0] = (0xe9 ^ 0x8a) & ~(0x4d ^ 0x2e);
      constantInts[1] = 1;
      constantInts[2] = 2;
      constantInts[3] = 3;
   }

   static {
      // Constants must be set before initStrings runs, because every array size and index there is
      // read from constantInts.
      initConstants();
      initStrings();
   }
}
