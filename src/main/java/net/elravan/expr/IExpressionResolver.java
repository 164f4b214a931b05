/*
 * Looks up an expression by name, returning it as an IExpression.
 */
package net.elravan.expr;

public interface IExpressionResolver {
    IExpression getExpression(String name);
}
