package net.elravan.entity.model.anim;

import net.elravan.expr.IExpression;

/**
 * Resolves the parameters of what the host is rendering, by name; null for an unknown name.
 */
public interface IRenderResolver {
    /**
     * Called while parsing; null means this resolver does not know the name.
     */
    IExpression getParameter(String name);
}
