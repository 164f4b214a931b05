/*
 * Render resolver for tile entities that recognises no parameter names and returns null for every
 * lookup.
 */
package net.elravan.entity.model.anim;

import net.elravan.expr.IExpression;

public class RenderResolverTileEntity implements IRenderResolver {
   public IExpression getParameter(String name) {
      return null;
   }
}
