/*
 * Catalogue of every built-in operator, function and constant of the expression language, giving
 * each one's name, result type, parameter rules and precedence, plus the code that evaluates it.
 * The parser looks names up here, uses precedence to order binary operators, and asks for
 * parameter types to check calls. It then stores the constant in a function node. At run time that
 * node calls evalFloat, evalBool or evalFloatArray with its argument expressions, which are
 * evaluated on demand through the casts at the bottom.
 */
package net.elravan.expr;

import net.elravan.shaders.uniform.Smoother;

public enum FunctionType {
    /**
     * Precedence orders binary operators, and a higher value binds tighter: || is 1, && is 2, ==
     * and != are 3, comparisons are 4, + and - are 5, and * / % are 6. A precedence of 0 marks a
     * plain function or constant.
     */
    PLUS(5, ExpressionType.FLOAT, "+", ExpressionType.FLOAT, ExpressionType.FLOAT),
    MINUS(5, ExpressionType.FLOAT, "-", ExpressionType.FLOAT, ExpressionType.FLOAT),
    MUL(6, ExpressionType.FLOAT, "*", ExpressionType.FLOAT, ExpressionType.FLOAT),
    DIV(6, ExpressionType.FLOAT, "/", ExpressionType.FLOAT, ExpressionType.FLOAT),
    MOD(6, ExpressionType.FLOAT, "%", ExpressionType.FLOAT, ExpressionType.FLOAT),
    /**
     * NEG and NOT carry precedence 7 but are built by the parser's operand step and never folded
     * as binary operators. NEG comes after MINUS, so a lookup of "-" finds MINUS.
     */
    NEG(7, ExpressionType.FLOAT, "-", ExpressionType.FLOAT),
    /**
     * The trigonometric functions work in radians; torad and todeg convert.
     */
    SIN(ExpressionType.FLOAT, "sin", ExpressionType.FLOAT),
    COS(ExpressionType.FLOAT, "cos", ExpressionType.FLOAT),
    ASIN(ExpressionType.FLOAT, "asin", ExpressionType.FLOAT),
    ACOS(ExpressionType.FLOAT, "acos", ExpressionType.FLOAT),
    TAN(ExpressionType.FLOAT, "tan", ExpressionType.FLOAT),
    ATAN(ExpressionType.FLOAT, "atan", ExpressionType.FLOAT),
    ATAN2(ExpressionType.FLOAT, "atan2", ExpressionType.FLOAT, ExpressionType.FLOAT),
    TORAD(ExpressionType.FLOAT, "torad", ExpressionType.FLOAT),
    TODEG(ExpressionType.FLOAT, "todeg", ExpressionType.FLOAT),
    MIN(ExpressionType.FLOAT, "min", new ParametersVariable().first(ExpressionType.FLOAT).repeat(ExpressionType.FLOAT)),
    MAX(ExpressionType.FLOAT, "max", new ParametersVariable().first(ExpressionType.FLOAT).repeat(ExpressionType.FLOAT)),
    CLAMP(ExpressionType.FLOAT, "clamp", ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT),
    ABS(ExpressionType.FLOAT, "abs", ExpressionType.FLOAT),
    FLOOR(ExpressionType.FLOAT, "floor", ExpressionType.FLOAT),
    CEIL(ExpressionType.FLOAT, "ceil", ExpressionType.FLOAT),
    EXP(ExpressionType.FLOAT, "exp", ExpressionType.FLOAT),
    FRAC(ExpressionType.FLOAT, "frac", ExpressionType.FLOAT),
    LOG(ExpressionType.FLOAT, "log", ExpressionType.FLOAT),
    POW(ExpressionType.FLOAT, "pow", ExpressionType.FLOAT, ExpressionType.FLOAT),
    RANDOM(ExpressionType.FLOAT, "random"),
    ROUND(ExpressionType.FLOAT, "round", ExpressionType.FLOAT),
    SIGNUM(ExpressionType.FLOAT, "signum", ExpressionType.FLOAT),
    SQRT(ExpressionType.FLOAT, "sqrt", ExpressionType.FLOAT),
    FMOD(ExpressionType.FLOAT, "fmod", ExpressionType.FLOAT, ExpressionType.FLOAT),
    PI(ExpressionType.FLOAT, "pi"),
    E(ExpressionType.FLOAT, "e"),
    /**
     * IF takes condition/value pairs followed by a fallback value, as in if(c1, v1, c2, v2, v3).
     */
    IF(ExpressionType.FLOAT, "if", new ParametersVariable().first(ExpressionType.BOOL, ExpressionType.FLOAT).repeat(ExpressionType.BOOL, ExpressionType.FLOAT).last(ExpressionType.FLOAT)),
    /**
     * SMOOTH's up to four arguments are read in evalFloat as id, value, timeUp and timeDown.
     */
    SMOOTH(ExpressionType.FLOAT, "smooth", new ParametersVariable().first(ExpressionType.FLOAT).repeat(ExpressionType.FLOAT).maxCount(4)),
    NOT(7, ExpressionType.BOOL, "!", ExpressionType.BOOL),
    AND(2, ExpressionType.BOOL, "&&", ExpressionType.BOOL, ExpressionType.BOOL),
    OR(1, ExpressionType.BOOL, "||", ExpressionType.BOOL, ExpressionType.BOOL),
    GREATER(4, ExpressionType.BOOL, ">", ExpressionType.FLOAT, ExpressionType.FLOAT),
    GREATER_OR_EQUAL(4, ExpressionType.BOOL, ">=", ExpressionType.FLOAT, ExpressionType.FLOAT),
    SMALLER(4, ExpressionType.BOOL, "<", ExpressionType.FLOAT, ExpressionType.FLOAT),
    SMALLER_OR_EQUAL(4, ExpressionType.BOOL, "<=", ExpressionType.FLOAT, ExpressionType.FLOAT),
    EQUAL(3, ExpressionType.BOOL, "==", ExpressionType.FLOAT, ExpressionType.FLOAT),
    NOT_EQUAL(3, ExpressionType.BOOL, "!=", ExpressionType.FLOAT, ExpressionType.FLOAT),
    BETWEEN(ExpressionType.BOOL, "between", ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT),
    EQUALS(ExpressionType.BOOL, "equals", ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT),
    IN(ExpressionType.BOOL, "in", new ParametersVariable().first(ExpressionType.FLOAT).repeat(ExpressionType.FLOAT)),
    IFB(ExpressionType.BOOL, "ifb", new ParametersVariable().first(ExpressionType.BOOL, ExpressionType.BOOL).repeat(ExpressionType.BOOL, ExpressionType.BOOL).last(ExpressionType.BOOL)),
    TRUE(ExpressionType.BOOL, "true"),
    FALSE(ExpressionType.BOOL, "false"),
    VEC2(ExpressionType.FLOAT_ARRAY, "vec2", ExpressionType.FLOAT, ExpressionType.FLOAT),
    VEC3(ExpressionType.FLOAT_ARRAY, "vec3", ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT),
    VEC4(ExpressionType.FLOAT_ARRAY, "vec4", ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT, ExpressionType.FLOAT);

    /**
     * Zero for functions and constants; isOperator relies on that.
     */
    private int precedence;
    private ExpressionType expressionType;
    private String name;
    /**
     * Gives the parameter types for a call. Fixed lists come from Parameters and variable ones
     * from ParametersVariable.
     */
    private IParameters parameters;

    private FunctionType(ExpressionType expressionType, String name, ExpressionType... parameterTypes) {
        this(0, expressionType, name, new Parameters(parameterTypes));
    }

    private FunctionType(int precedence, ExpressionType expressionType, String name, ExpressionType... parameterTypes) {
        this(precedence, expressionType, name, new Parameters(parameterTypes));
    }

    private FunctionType(ExpressionType expressionType, String name, IParameters parameters) {
        this(0, expressionType, name, parameters);
    }

    private FunctionType(int precedence, ExpressionType expressionType, String name, IParameters parameters) {
        this.precedence = precedence;
        this.expressionType = expressionType;
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() {
        return this.name;
    }

    public int getPrecedence() {
        return this.precedence;
    }

    public boolean isOperator() {
        return this.precedence > 0;
    }

    public ExpressionType getExpressionType() {
        return this.expressionType;
    }

    public ExpressionType[] getParameterTypes(IExpression[] arguments) {
        return this.parameters.getParameterTypes(arguments);
    }

    /**
     * Valid only for FLOAT result types; any other type reaches the IllegalStateException at the
     * end.
     */
    public float evalFloat(IExpression[] args) {
        switch (this) {
            case PLUS:
                return evalFloat(args, 0) + evalFloat(args, 1);
            case MINUS:
                return evalFloat(args, 0) - evalFloat(args, 1);
            case MUL:
                return evalFloat(args, 0) * evalFloat(args, 1);
            case DIV:
                // This is float division, so dividing by zero gives an infinity or NaN rather than
                // an exception.
                return evalFloat(args, 0) / evalFloat(args, 1);
            case MOD:
                // Java's remainder keeps the sign of the dividend, so -7 % 3 is -1; compare FMOD.
                return evalFloat(args, 0) % evalFloat(args, 1);
            case NEG:
                return -evalFloat(args, 0);
            case SIN:
                return (float)Math.sin(evalFloat(args, 0));
            case COS:
                return (float)Math.cos(evalFloat(args, 0));
            case ASIN:
                return (float)Math.asin(evalFloat(args, 0));
            case ACOS:
                return (float)Math.acos(evalFloat(args, 0));
            case TAN:
                return (float)Math.tan(evalFloat(args, 0));
            case ATAN:
                return (float)Math.atan(evalFloat(args, 0));
            case ATAN2:
                return (float)Math.atan2(evalFloat(args, 0), evalFloat(args, 1));
            case TORAD:
                return (float)Math.toRadians(evalFloat(args, 0));
            case TODEG:
                return (float)Math.toDegrees(evalFloat(args, 0));
            case MIN: {
                float min = evalFloat(args, 0);
                for (int i = 1; i < args.length; ++i) {
                    min = Math.min(min, evalFloat(args, i));
                }
                return min;
            }
            case MAX: {
                float max = evalFloat(args, 0);
                for (int i = 1; i < args.length; ++i) {
                    max = Math.max(max, evalFloat(args, i));
                }
                return max;
            }
            case CLAMP:
                // The argument order is clamp(value, min, max). For clamp(5, 0, 3), min(3, 5) = 3
                // and then max(0, 3) = 3. If min exceeds max, the result is min.
                return Math.max(evalFloat(args, 1), Math.min(evalFloat(args, 2), evalFloat(args, 0)));
            case ABS:
                return Math.abs(evalFloat(args, 0));
            case FLOOR:
                return (float)Math.floor(evalFloat(args, 0));
            case CEIL:
                return (float)Math.ceil(evalFloat(args, 0));
            case EXP:
                return (float)Math.exp(evalFloat(args, 0));
            case FRAC: {
                float value = evalFloat(args, 0);
                // Returns the fraction above the floor, so frac(-1.25) is 0.75, not -0.25.
                return value - (float)Math.floor(value);
            }
            case LOG:
                return (float)Math.log(evalFloat(args, 0));
            case POW:
                return (float)Math.pow(evalFloat(args, 0), evalFloat(args, 1));
            case RANDOM:
                // Uniform in [0, 1) and drawn anew on every evaluation.
                return (float)Math.random();
            case ROUND:
                // Math.round on a float rounds halves up: 2.5 gives 3 and -2.5 gives -2.
                return (float)Math.round(evalFloat(args, 0));
            case SIGNUM:
                return Math.signum(evalFloat(args, 0));
            case SQRT:
                return (float)Math.sqrt(evalFloat(args, 0));
            case FMOD: {
                float value = evalFloat(args, 0);
                float divisor = evalFloat(args, 1);
                // This floor-based modulo takes the sign of the divisor: fmod(-7, 3) = -7 - 3 *
                // floor(-2.33) = -7 + 9 = 2.
                return value - divisor * (float)Math.floor(value / divisor);
            }
            case PI:
                return (float)Math.PI;
            case E:
                return (float)Math.E;
            case IF: {
                // With five arguments (c1, v1, c2, v2, v3), pairs is 2. The first true condition
                // returns its value, and if none holds the last argument, args[4], is returned.
                // Conditions and values after the chosen one are not evaluated.
                int pairs = (args.length - 1) / 2;
                for (int i = 0; i < pairs; ++i) {
                    if (evalBool(args, i * 2)) {
                        return evalFloat(args, i * 2 + 1);
                    }
                }
                return evalFloat(args, pairs * 2);
            }
            case SMOOTH:
                // A constant first argument is the smoother's id: smooth(id, value[, timeUp[, timeDown]])
                if (args.length >= 2 && args[0] instanceof ConstantFloat) {
                    // The id is the truncated constant, so smooth(2.9, x) uses id 2.
                    int id = (int)evalFloat(args, 0);
                    float value = evalFloat(args, 1);
                    float timeUp = args.length > 2 ? evalFloat(args, 2) : 1.0F;
                    // timeUp defaults to 1 and timeDown to timeUp, so smooth(1, x, 0.5) uses 0.5
                    // in both directions.
                    float timeDown = args.length > 3 ? evalFloat(args, 3) : timeUp;
                    return Smoother.getSmoothValue(id, value, timeUp, timeDown);
                }
                // Without a constant id, the first argument's value is returned as is, with no
                // smoothing.
                return evalFloat(args, 0);
            default:
                throw new IllegalStateException("Not a float function: " + this);
        }
    }

    public boolean evalBool(IExpression[] args) {
        switch (this) {
            case TRUE:
                return true;
            case FALSE:
                return false;
            case NOT:
                return !evalBool(args, 0);
            case AND:
                // && and || short-circuit, so the right operand is not evaluated once the left one
                // decides.
                return evalBool(args, 0) && evalBool(args, 1);
            case OR:
                return evalBool(args, 0) || evalBool(args, 1);
            case GREATER:
                return evalFloat(args, 0) > evalFloat(args, 1);
            case GREATER_OR_EQUAL:
                return evalFloat(args, 0) >= evalFloat(args, 1);
            case SMALLER:
                return evalFloat(args, 0) < evalFloat(args, 1);
            case SMALLER_OR_EQUAL:
                return evalFloat(args, 0) <= evalFloat(args, 1);
            case EQUAL:
                // Exact float comparison: NaN equals nothing, and values that differ only by
                // rounding are unequal; EQUALS allows a tolerance.
                return evalFloat(args, 0) == evalFloat(args, 1);
            case NOT_EQUAL:
                return evalFloat(args, 0) != evalFloat(args, 1);
            case BETWEEN: {
                float value = evalFloat(args, 0);
                return value >= evalFloat(args, 1) && value <= evalFloat(args, 2);
            }
            case EQUALS:
                // equals(a, b, eps): equals(1.0, 1.05, 0.1) is true, since |1.0 - 1.05| = 0.05 <=
                // 0.1.
                return Math.abs(evalFloat(args, 0) - evalFloat(args, 1)) <= evalFloat(args, 2);
            case IN: {
                float value = evalFloat(args, 0);
                for (int i = 1; i < args.length; ++i) {
                    // Membership uses exact ==, so in(x, 1, 2, 3) is true when x equals one of the
                    // listed values.
                    if (value == evalFloat(args, i)) {
                        return true;
                    }
                }
                return false;
            }
            case IFB: {
                // Same pair walk as IF, but with bool conditions and bool values.
                int pairs = (args.length - 1) / 2;
                for (int i = 0; i < pairs; ++i) {
                    if (evalBool(args, i * 2)) {
                        return evalBool(args, i * 2 + 1);
                    }
                }
                return evalBool(args, pairs * 2);
            }
            default:
                throw new IllegalStateException("Not a bool function: " + this);
        }
    }

    public float[] evalFloatArray(IExpression[] args) {
        switch (this) {
            case VEC2:
            case VEC3:
            case VEC4: {
                // The array length is the argument count, which makeFunction has already checked
                // against the parameter count.
                float[] values = new float[args.length];
                for (int i = 0; i < args.length; ++i) {
                    values[i] = evalFloat(args, i);
                }
                return values;
            }
            default:
                throw new IllegalStateException("Not a float array function: " + this);
        }
    }

    private static float evalFloat(IExpression[] args, int index) {
        // These casts are unchecked. For nodes built by ExpressionParser, the type check in
        // makeFunction guarantees that each argument has the expected expression type.
        return ((IExpressionFloat)args[index]).eval();
    }

    private static boolean evalBool(IExpression[] args, int index) {
        return ((IExpressionBool)args[index]).eval();
    }

    /**
     * Linear, case-sensitive scan in declaration order; the first match wins, and an unknown name
     * gives null.
     */
    public static FunctionType parse(String name) {
        for (FunctionType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
