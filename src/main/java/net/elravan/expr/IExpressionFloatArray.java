/*
 * An expression whose eval call yields an array of floats.
 */
package net.elravan.expr;

public interface IExpressionFloatArray extends IExpression {
    float[] eval();
}
