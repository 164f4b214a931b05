/*
 * Declares reset, a call that takes nothing and returns nothing.
 */
package net.elravan.expr;

public interface IExpressionCached {
    void reset();
}
