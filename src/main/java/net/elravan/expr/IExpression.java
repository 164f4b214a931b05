/*
 * An expression node that reports the kind of value it yields.
 */
package net.elravan.expr;

public interface IExpression {
    ExpressionType getExpressionType();
}
