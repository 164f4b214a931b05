/*
 * Result kinds an expression yields; parameter checks compare against them.
 */
package net.elravan.expr;

public enum ExpressionType {
    FLOAT,
    BOOL,
    FLOAT_ARRAY;
}
