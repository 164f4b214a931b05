/*
 * Resolves a render parameter name to an expression, trying the boolean parameter parser first and
 * the float parser second. It yields null when neither parser accepts the name.
 */
package net.elravan.entity.model.anim;

import net.elravan.expr.IExpression;

public class RenderResolverEntity implements IRenderResolver {
   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   /**
    * A name accepted by both parsers resolves as a boolean, since the float parser is consulted
    * only when the boolean one returns null.
    */
   public IExpression getParameter(String name) {
      RenderEntityParameterBool paramBool = RenderEntityParameterBool.parse(name);
      if (isNotNull(paramBool)) {
         return paramBool;
      } else {
         RenderEntityParameterFloat paramFloat = RenderEntityParameterFloat.parse(name);
         Object result;
         if (isNotNull(paramFloat)) {
            result = paramFloat;
         } else {
            result = null;
         }

         return (IExpression)result;
      }
   }
}
