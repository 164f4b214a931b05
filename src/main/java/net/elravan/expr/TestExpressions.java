package net.elravan.expr;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestExpressions {
    public static void main(String[] stringArray) throws Exception {
        int n2;
        int n3;
        ExpressionParser expressionParser = new ExpressionParser(null);
        InputStreamReader inputStreamReader = new InputStreamReader(System.in);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        while (true) {
            try {
                String string = bufferedReader.readLine();
                if (string == null || TestExpressions.isNonPositive(string.length())) {
                    return;
                }
                IExpression iExpression = expressionParser.parse(string);
                n2 = iExpression instanceof IExpressionFloat ? 1 : 0;
                if (TestExpressions.isNonZero(n2)) {
                    IExpressionFloat iExpressionFloat = (IExpressionFloat)iExpression;
                    float f = iExpressionFloat.eval();
                    System.out.println("" + f);
                }
                n3 = iExpression instanceof IExpressionBool ? 1 : 0;
                if (!TestExpressions.isNonZero(n3)) continue;
                IExpressionBool iExpressionBool = (IExpressionBool)iExpression;
                boolean bl = iExpressionBool.eval();
                System.out.println("" + bl);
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
