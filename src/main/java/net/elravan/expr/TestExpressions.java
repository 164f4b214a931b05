/*
 * Reads expressions from standard input one line at a time, parses each with an ExpressionParser
 * built with a null argument, evaluates it and prints the result. Input ends at end of stream or
 * at an empty line. The value is printed as a float or a boolean, depending on which expression
 * interface the parsed object implements. Any exception is printed and the next line is read.
 */
package net.elravan.expr;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestExpressions {
    public static void main(String[] args) throws Exception {
        int isFloat;
        int isBool;
        ExpressionParser expressionParser = new ExpressionParser(null);
        InputStreamReader inputStreamReader = new InputStreamReader(System.in);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        while (true) {
            try {
                String line = bufferedReader.readLine();
                // A line's length is never negative, so isNonPositive here means an empty line.
                if (line == null || TestExpressions.isNonPositive(line.length())) {
                    return;
                }
                IExpression expression = expressionParser.parse(line);
                isFloat = expression instanceof IExpressionFloat ? 1 : 0;
                if (TestExpressions.isNonZero(isFloat)) {
                    IExpressionFloat floatExpression = (IExpressionFloat)expression;
                    float floatValue = floatExpression.eval();
                    System.out.println("" + floatValue);
                }
                isBool = expression instanceof IExpressionBool ? 1 : 0;
                if (!TestExpressions.isNonZero(isBool)) continue;
                IExpressionBool boolExpression = (IExpressionBool)expression;
                boolean boolValue = boolExpression.eval();
                System.out.println("" + boolValue);
                continue;
            } catch (Exception exception) {
                exception.printStackTrace();
                continue;
            }
        }
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
