/*
 * Fixed parameter signature that returns the same type array for any argument list, ignoring the
 * arguments passed in.
 */
package net.elravan.expr;

public class Parameters implements IParameters {
   private ExpressionType[] parameterTypes;

   public ExpressionType[] getParameterTypes(IExpression[] arguments) {
      return this.parameterTypes;
   }

   public Parameters(ExpressionType[] parameterTypes) {
      this.parameterTypes = parameterTypes;
   }
}
