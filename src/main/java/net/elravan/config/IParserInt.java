package net.elravan.config;

/**
 * Reads an int from text, giving the default when the text names nothing.
 */
public interface IParserInt
{
    /**
     * Choose a defVal outside the valid values to detect text naming nothing.
     */
    int parse(String str, int defVal);
}
