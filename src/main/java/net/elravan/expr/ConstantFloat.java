/*
 * Float expression holding a fixed value given at construction; eval returns it unchanged and
 * toString prints it through StringBuilder's float formatting.
 */
package net.elravan.expr;

public class ConstantFloat implements IExpressionFloat {
   private float value = 0.0F;

   public float eval() {
      return this.value;
   }

   public ConstantFloat(float value) {
      this.value = value;
   }

   public ExpressionType getExpressionType() {
      return ExpressionType.FLOAT;
   }

   public String toString() {
      return String.valueOf((new StringBuilder()).append(this.value));
   }
}
