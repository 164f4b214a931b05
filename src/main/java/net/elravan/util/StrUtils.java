/*
 * Null-tolerant string helpers: null arguments give back the input or null instead of throwing.
 */
package net.elravan.util;

public class StrUtils
{
    public static String removePrefix(String str, String prefix)
    {
        if (str != null && prefix != null && str.startsWith(prefix))
        {
            return str.substring(prefix.length());
        }

        return str;
    }

    public static String removeSuffix(String str, String suffix)
    {
        if (str != null && suffix != null && str.endsWith(suffix))
        {
            // Only the matching tail is cut, so removeSuffix("a.png.png", ".png") gives "a.png".
            return str.substring(0, str.length() - suffix.length());
        }

        return str;
    }

    // The text from start to end (both included), or null when either is missing
    public static String getSegment(String str, String start, String end)
    {
        if (str == null || start == null || end == null)
        {
            return null;
        }

        int posStart = str.indexOf(start);

        if (posStart < 0)
        {
            return null;
        }

        // The end is searched only after the whole start text, so "a[b]c" with "[" and "]" gives
        // "[b]", and an end overlapping the start is never matched.
        int posEnd = str.indexOf(end, posStart + start.length());

        if (posEnd < 0)
        {
            return null;
        }

        return str.substring(posStart, posEnd + end.length());
    }
}
