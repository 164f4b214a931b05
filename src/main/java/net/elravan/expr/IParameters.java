/*
 * Gives the parameter types to expect for given argument expressions.
 */
package net.elravan.expr;

public interface IParameters {
    ExpressionType[] getParameterTypes(IExpression[] arguments);
}
