/*
 * Sorts characters into token kinds: each kind has one set of characters that may start a token
 * and another that may continue it.
 */
package net.elravan.expr;

public enum TokenType {
    IDENTIFIER("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789."),
    NUMBER("0123456789.", "0123456789."),
    /**
     * Only &, | and = may follow an operator's first character, so pairs such as && or >= stay one
     * token.
     */
    OPERATOR("+-*/%!&|<>=", "&|="),
    COMMA(",", ""),
    BRACKET_OPEN("(", ""),
    BRACKET_CLOSE(")", "");

    private String charsFirst;
    private String charsNext;

    private TokenType(String charsFirst, String charsNext) {
        this.charsFirst = charsFirst;
        this.charsNext = charsNext;
    }

    public boolean hasCharNext(char c) {
        return this.charsNext.indexOf(c) >= 0;
    }

    /**
     * Kinds are tried in declaration order and the first one whose start set holds c wins, so '.'
     * starts a NUMBER; null when no kind matches.
     */
    public static TokenType getTypeByFirstChar(char c) {
        for (TokenType type : values()) {
            if (type.charsFirst.indexOf(c) >= 0) {
                return type;
            }
        }
        return null;
    }
}
