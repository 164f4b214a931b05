/*
 * Checked exception that TokenParser.parse throws when a character begins no token type.
 */
package net.elravan.expr;

public class ParseException
extends Exception {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseException(String message) {
        super(message);
    }
}
