/*
 * Joins the elements' string forms with ", ", so {1, null} gives "1, null"; a null array gives "".
 */
package net.elravan.util;

public class ArrayUtils
{
    public static String arrayToString(Object[] array)
    {
        if (array == null)
        {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < array.length; ++i)
        {
            if (i > 0)
            {
                builder.append(", ");
            }

            builder.append(array[i]);
        }

        return builder.toString();
    }
}
