/*
 * An expression whose eval call yields a boolean value.
 */
package net.elravan.expr;

public interface IExpressionBool extends IExpression {
    boolean eval();
}
