/*
 * Evaluates a function call to a float, delegating to the function type except for SMOOTH over a
 * non-constant first argument, which routes the argument values through Smoother under a
 * per-instance id. That id is taken lazily on first evaluation and then reused, so each instance
 * keeps its own smoothing state. Static int and string tables are built once at class load and
 * supply the indexes and text the other methods use.
 */
package net.elravan.expr;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.elravan.shaders.uniform.Smoother;

public class FunctionFloat implements IExpressionFloat
{
    private FunctionType type;
    private IExpression[] arguments;
    /**
     * Starts as intTable[0], which is -1; a negative id means no Smoother slot has been taken yet.
     * The static tables exist before any instance is built, because class initialization runs
     * first.
     */
    private int smoothId = intTable[0];
    private static String[] stringTable;
    private static int[] intTable;

    public FunctionFloat(FunctionType type, IExpression[] arguments)
    {
        this.type = type;
        this.arguments = arguments;
    }

    @Override
    public float eval()
    {
        IExpression[] args = this.arguments;

        switch (this.type)
        {
            case SMOOTH:
                IExpression first = args[intTable[1]];

                // intTable[2] is 1 and intTable[1] is 0, so this branch runs only when the first
                // argument is not a ConstantFloat; a constant first argument falls through into
                // default, since there is no break.
                if (isZero(first instanceof ConstantFloat ? intTable[2] : intTable[1]))
                {
                    float value = evalFloat(args, intTable[1]);
                    // The second and third arguments are optional. With two arguments, e.g.
                    // smooth(x, 0.5), fadeUp is 0.5 and fadeDown copies it; with one argument,
                    // both are 1.0.
                    float fadeUp = isGreater(args.length, intTable[2]) ? evalFloat(args, intTable[2]) : 1.0F;
                    float fadeDown = isGreater(args.length, intTable[3]) ? evalFloat(args, intTable[3]) : fadeUp;

                    // Takes an id only once, so later evaluations of this instance continue the
                    // same smoothed series.
                    if (isNegative(this.smoothId))
                    {
                        this.smoothId = Smoother.getNextId();
                    }

                    return Smoother.getSmoothValue(this.smoothId, value, fadeUp, fadeDown);
                }

            default:
                return this.type.evalFloat(this.arguments);
        }
    }

    @Override
    public ExpressionType getExpressionType()
    {
        return ExpressionType.FLOAT;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append(this.type).append(stringTable[intTable[1]]).toString();
    }

    private static float evalFloat(IExpression[] args, int index)
    {
        // The cast throws ClassCastException if the argument at that index is not a float
        // expression.
        IExpressionFloat expression = (IExpressionFloat)args[index];
        return expression.eval();
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isGreater(int left, int right)
    {
        return left > right;
    }

    private static boolean isNegative(int value)
    {
        return value < 0;
    }

    private static boolean isLess(int left, int right)
    {
        return left < right;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8, then XORs each character with the key
     * character at the same position, cycling through the key by modulo.
     */
    private static String decryptString(String encoded, String key)
    {
        byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
        bytes = Base64.getDecoder().decode(bytes);
        encoded = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int i = intTable[1]; isLess(i, length); ++i)
        {
            char c = chars[i];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    private static void initStringTable()
    {
        // Sized from intTable, so initIntTable must run first, as the static block below ensures.
        stringTable = new String[intTable[2]];
        stringTable[intTable[1]] = decryptString("", "");
    }

    private static void initIntTable()
    {
        intTable = new int[53];
        intTable[0] = -1;
        intTable[1] = 0;
        intTable[2] = 1;
        intTable[3] = 2;
        intTable[4] = 20;
        intTable[5] = 11;
        intTable[6] = 35;
        intTable[7] = 10;
        intTable[8] = 13;
        intTable[9] = 14;
        intTable[10] = 43;
        intTable[11] = 22;
        intTable[12] = 19;
        intTable[13] = 9;
        intTable[14] = 4;
        intTable[15] = 41;
        intTable[16] = 44;
        intTable[17] = 23;
        intTable[18] = 48;
        intTable[19] = 21;
        intTable[20] = 31;
        intTable[21] = 24;
        intTable[22] = 37;
        intTable[23] = 38;
        intTable[24] = 33;
        intTable[25] = 45;
        intTable[26] = 25;
        intTable[27] = 18;
        intTable[28] = 17;
        intTable[29] = 5;
        intTable[30] = 3;
        intTable[31] = 6;
        intTable[32] = 34;
        intTable[33] = 42;
        intTable[34] = 36;
        intTable[35] = 7;
        intTable[36] = 26;
        intTable[37] = 27;
        intTable[38] = 28;
        intTable[39] = 29;
        intTable[40] = 8;
        intTable[41] = 39;
        intTable[42] = 40;
        intTable[43] = 46;
        intTable[44] = 30;
        intTable[45] = 12;
        intTable[46] = 32;
        intTable[47] = 16;
        intTable[48] = 15;
        intTable[49] = 47;
        intTable[50] = 49;
        intTable[51] = 50;
        intTable[52] = 51;
    }

    static
    {
        // Order matters: initStringTable reads intTable entries, which would otherwise be null.
        initIntTable();
        initStringTable();
    }
}
