/*
 * Turns expression text into a tree of IExpression nodes. TokenParser splits the text, then
 * recursive descent reads operands (numbers, names, calls, bracketed groups, unary minus and not)
 * and collects binary operators, which parseInfix folds by precedence. Every operator and function
 * node is built by makeFunction, which checks argument count and types against FunctionType and
 * picks the float, bool or float-array node class. Names that are not built-in constants are asked
 * of the resolver given to the constructor.
 */
package net.elravan.expr;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class ExpressionParser {
    /**
     * Empty argument list, used both for zero-argument constants and to ask a FunctionType for its
     * parameter types without a call.
     */
    private static final IExpression[] NO_ARGUMENTS = new IExpression[0];
    private IExpressionResolver expressionResolver;

    public ExpressionParser(IExpressionResolver expressionResolver) {
        this.expressionResolver = expressionResolver;
    }

    public IExpressionFloat parseFloat(String text) throws ParseException {
        IExpression expression = this.parse(text);
        // A bool expression such as "a > 1" parses fine but is rejected here.
        if (!(expression instanceof IExpressionFloat)) {
            throw new ParseException("Not a float expression: " + expression.getExpressionType());
        }
        return (IExpressionFloat)expression;
    }

    public IExpression parse(String text) throws ParseException {
        Token[] tokens;
        try {
            tokens = TokenParser.parse(text);
        } catch (IOException e) {
            throw new ParseException(e.getMessage(), e);
        }
        Deque<Token> deque = new ArrayDeque<>(Arrays.asList(tokens));
        IExpression expression = this.parseInfix(deque);
        // Leftover tokens mean the text went on past a complete expression. For example, "1 2"
        // stops after 1 and fails on 2.
        if (!deque.isEmpty()) {
            throw new ParseException("Unexpected token: " + deque.peek());
        }
        return expression;
    }

    // Operands joined by binary operators; the highest precedence is applied first, left to right
    private IExpression parseInfix(Deque<Token> deque) throws ParseException {
        List<IExpression> operands = new ArrayList<>();
        List<FunctionType> operators = new ArrayList<>();
        operands.add(this.parseOperand(deque));
        while (!deque.isEmpty() && deque.peek().getType() == TokenType.OPERATOR) {
            Token token = deque.poll();
            // FunctionType.parse returns the first constant with that name, so "-" yields binary
            // MINUS rather than NEG.
            FunctionType operator = FunctionType.parse(token.getText());
            // Only operators reporting two parameter types may stand between operands; "!" maps to
            // NOT and fails here.
            if (operator == null || !operator.isOperator() || operator.getParameterTypes(NO_ARGUMENTS).length != 2) {
                throw new ParseException("Invalid operator: " + token);
            }
            operators.add(operator);
            operands.add(this.parseOperand(deque));
        }
        // Repeatedly folds the highest-precedence operator. The strict > keeps the leftmost of
        // equal ones, so operators of one level associate to the left. For 8 - 2 * 3 - 1 the
        // operators [-, *, -] fold * first to give [8, 6, 1], then 8 - 6 = 2, then 2 - 1, for a
        // result of 1.
        while (!operators.isEmpty()) {
            int index = 0;
            for (int i = 1; i < operators.size(); ++i) {
                if (operators.get(i).getPrecedence() > operators.get(index).getPrecedence()) {
                    index = i;
                }
            }
            FunctionType operator = operators.remove(index);
            IExpression left = operands.remove(index);
            IExpression right = operands.remove(index);
            // The result takes the left operand's slot, so operands stays one longer than
            // operators.
            operands.add(index, makeFunction(operator, new IExpression[] {left, right}));
        }
        return operands.get(0);
    }

    private IExpression parseOperand(Deque<Token> deque) throws ParseException {
        Token token = deque.poll();
        if (token == null) {
            throw new ParseException("Missing operand");
        }
        switch (token.getType()) {
            case NUMBER:
                try {
                    return new ConstantFloat(Float.parseFloat(token.getText()));
                } catch (NumberFormatException e) {
                    throw new ParseException("Invalid number: " + token, e);
                }
            case IDENTIFIER:
                // An identifier directly followed by an open bracket is a call; otherwise it is a
                // plain name.
                if (!deque.isEmpty() && deque.peek().getType() == TokenType.BRACKET_OPEN) {
                    deque.poll();
                    return this.parseFunction(token.getText(), deque);
                }
                return this.parseName(token.getText());
            case BRACKET_OPEN: {
                // A bracketed group is parsed as a full infix expression, so its operators are
                // folded before the outer ones see it.
                IExpression expression = this.parseInfix(deque);
                Token close = deque.poll();
                if (close == null || close.getType() != TokenType.BRACKET_CLOSE) {
                    throw new ParseException("Missing closing bracket, found: " + close);
                }
                return expression;
            }
            case OPERATOR:
                // Unary minus and not take only the next operand, so -a * b means (-a) * b, and
                // -(a * b) needs brackets.
                if (token.getText().equals("-")) {
                    return makeFunction(FunctionType.NEG, new IExpression[] {this.parseOperand(deque)});
                }
                if (token.getText().equals("!")) {
                    return makeFunction(FunctionType.NOT, new IExpression[] {this.parseOperand(deque)});
                }
            default:
                throw new ParseException("Invalid token: " + token);
        }
    }

    private IExpression parseFunction(String name, Deque<Token> deque) throws ParseException {
        FunctionType type = FunctionType.parse(name);
        // Operator symbols are refused as call names.
        if (type == null || type.isOperator()) {
            throw new ParseException("Unknown function: " + name);
        }
        List<IExpression> arguments = new ArrayList<>();
        // A closing bracket right after the open one gives zero arguments, as in random().
        if (!deque.isEmpty() && deque.peek().getType() == TokenType.BRACKET_CLOSE) {
            deque.poll();
        } else {
            while (true) {
                // Each argument is a full infix expression, ended by a comma or the closing
                // bracket.
                arguments.add(this.parseInfix(deque));
                Token token = deque.poll();
                if (token == null) {
                    throw new ParseException("Missing closing bracket of function: " + name);
                }
                if (token.getType() == TokenType.BRACKET_CLOSE) {
                    break;
                }
                if (token.getType() != TokenType.COMMA) {
                    throw new ParseException("Invalid token in arguments of function " + name + ": " + token);
                }
            }
        }
        return makeFunction(type, arguments.toArray(new IExpression[arguments.size()]));
    }

    // Built-in constants (pi, true, ...) first, then the resolver's names
    private IExpression parseName(String name) throws ParseException {
        FunctionType type = FunctionType.parse(name);
        // Zero-parameter functions such as pi, e, true, false and random can be used without
        // brackets.
        if (type != null && !type.isOperator() && type.getParameterTypes(NO_ARGUMENTS).length == 0) {
            return makeFunction(type, NO_ARGUMENTS);
        }
        if (this.expressionResolver != null) {
            IExpression expression = this.expressionResolver.getExpression(name);
            if (expression != null) {
                return expression;
            }
        }
        throw new ParseException("Unknown name: " + name);
    }

    private static IExpression makeFunction(FunctionType type, IExpression[] arguments) throws ParseException {
        // The actual arguments are passed in, so variable-length functions such as min or if can
        // size their type list to the call.
        ExpressionType[] types = type.getParameterTypes(arguments);
        if (types.length != arguments.length) {
            throw new ParseException("Invalid number of arguments for " + type.getName() + ": " + arguments.length + ", expected: " + types.length);
        }
        for (int i = 0; i < arguments.length; ++i) {
            // Types must match exactly, with no conversion between float and bool, so if(1, 2, 3)
            // fails on argument 1.
            if (arguments[i].getExpressionType() != types[i]) {
                throw new ParseException("Invalid argument " + (i + 1) + " for " + type.getName() + ": " + arguments[i].getExpressionType() + ", expected: " + types[i]);
            }
        }
        // The node class follows the function's result type, not its arguments' types: > takes
        // floats but yields a FunctionBool.
        switch (type.getExpressionType()) {
            case FLOAT:
                return new FunctionFloat(type, arguments);
            case BOOL:
                return new FunctionBool(type, arguments);
            case FLOAT_ARRAY:
                return new FunctionFloatArray(type, arguments);
            default:
                throw new ParseException("Unknown function type: " + type.getExpressionType());
        }
    }
}
