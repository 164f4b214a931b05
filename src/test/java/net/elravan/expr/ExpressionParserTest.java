/*
 * Tests ExpressionParser: precedence among arithmetic, comparison and logic operators, function
 * calls checked by argument count and type, and parse errors, with a resolver that knows only x as
 * the constant 5. The first test runs TestExpressions.main through replaced System streams to see
 * it evaluate input line by line and go on after a line that fails.
 */
package net.elravan.expr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class ExpressionParserTest {
    /**
     * Any name but x resolves to null and so is unknown to the parser.
     */
    private final ExpressionParser parser = new ExpressionParser(name -> name.equals("x") ? new ConstantFloat(5.0F) : null);

    @Test
    void testExpressionsMainPrintsValuesAndGoesOnAfterAnError() throws Exception {
        // main reads every line through one reader; the input hands out one line per read, as a console does
        InputStream in = new InputStream() {
            // Three lines; the middle one has an unclosed bracket.
            private final byte[] data = "1+2*3\n(1+2\n2>1 && !false\n".getBytes();
            private int pos;

            public int read() {
                return pos < data.length ? data[pos++] : -1;
            }

            // The bulk read stops after a newline, so one call hands out at most one line; the n
            // == 0 test lets the first byte of a call through even when the byte before it was a
            // newline.
            public int read(byte[] b, int off, int len) {
                int n = 0;
                while (pos < data.length && n < len && (n == 0 || data[pos - 1] != '\n')) {
                    b[off + n++] = data[pos++];
                }
                return n == 0 ? -1 : n;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // System streams are global, so the old ones are kept and put back in finally.
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        try {
            System.setIn(in);
            System.setOut(new PrintStream(out, true));
            System.setErr(new PrintStream(err, true));
            TestExpressions.main(new String[0]);
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        // 1+2*3 gives 7.0, the bad line prints nothing to standard output, and the last line gives
        // true; the error goes to standard error.
        assertEquals("7.0\ntrue\n", out.toString().replace("\r", ""));
        assertTrue(err.toString().contains("ParseException: Missing closing bracket"));
    }

    @Test
    void operatorPrecedence() throws Exception {
        // Multiplication and division first: 2 + 12 - 3 = 11.
        assertEquals(11.0F, parser.parseFloat("2 + 3*4 - 6/2").eval());
        // Subtraction groups to the left: (10-4)-3 = 3, not 10-(4-3) = 9.
        assertEquals(3.0F, parser.parseFloat("10-4-3").eval());
        // Unary minus applies to the bracket: -(3) * 2 = -6.
        assertEquals(-6.0F, parser.parseFloat("-(1+2)*2").eval());
        // && binds tighter than ||, so this is 1 < 2 || (3 > 4 && false), which is true.
        assertTrue(((IExpressionBool)parser.parse("1 < 2 || 3 > 4 && false")).eval());
        // With x = 5, !(x == 5) is false and 6 != 6 is false, so the result is false.
        assertFalse(((IExpressionBool)parser.parse("!(x == 5) || x + 1 != 6")).eval());
    }

    @Test
    void functionArgumentsAreCheckedByCountAndType() throws Exception {
        // Condition and value pairs with a final default: x > 9 and x < 2 are both false for 5, so
        // the result is 20.
        assertEquals(20.0F, parser.parseFloat("if(x > 9, 10, x < 2, 15, 20)").eval());
        assertEquals(1.0F, parser.parseFloat("min(3, 1, 2)").eval());
        // vec3 yields a float array, with x giving 5.
        assertArrayEquals(new float[] {1, 2, 5}, ((IExpressionFloatArray)parser.parse("vec3(1, 2, x)")).eval());
        // sin takes exactly one float argument, so two arguments or a boolean one are rejected.
        assertThrows(ParseException.class, () -> parser.parse("sin(1, 2)"));
        assertThrows(ParseException.class, () -> parser.parse("sin(1 > 2)"));
        assertThrows(ParseException.class, () -> parser.parse("min()"));
        assertThrows(ParseException.class, () -> parser.parse("smooth(1, 2, 3, 4, 5)"));
    }

    @Test
    void parseErrors() {
        // With a null resolver any name fails to parse.
        assertThrows(ParseException.class, () -> new ExpressionParser(null).parse("x"));
        assertThrows(ParseException.class, () -> parser.parse("foo(1)"));
        // Two operands with no operator between them.
        assertThrows(ParseException.class, () -> parser.parse("1 2"));
        assertThrows(ParseException.class, () -> parser.parse("(1 + 2"));
        assertThrows(ParseException.class, () -> parser.parse("1 +* 2"));
        // A single "=" is not an operator.
        assertThrows(ParseException.class, () -> parser.parse("1 = 2"));
        // parseFloat rejects an expression whose result is boolean.
        assertThrows(ParseException.class, () -> parser.parseFloat("true"));
    }
}
