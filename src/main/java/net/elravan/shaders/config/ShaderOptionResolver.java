/*
 * Maps option names to expression objects so that an expression evaluator can look up switch
 * options by name. The constructor walks the given options once and wraps each ShaderOptionSwitch
 * in an ExpressionShaderOptionSwitch stored under the option's name. getExpression then answers
 * from that map, which this code never changes after construction.
 */
package net.elravan.shaders.config;

import java.util.HashMap;
import java.util.Map;

import net.elravan.expr.IExpression;
import net.elravan.expr.IExpressionResolver;

public class ShaderOptionResolver implements IExpressionResolver {
    private static int[] intConstants;

    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = (0x2d ^ 0x34) & ~(0x92 ^ 0x8b);
    }

    private Map<String, ExpressionShaderOptionSwitch> mapOptions;

    static {
        initIntConstants();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    @Override
    public IExpression getExpression(final String name) {
        // Returns null for any name that did not belong to a switch option.
        return mapOptions.get(name);
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    public ShaderOptionResolver(final ShaderOption[] options) {
        this.mapOptions = new HashMap<String, ExpressionShaderOptionSwitch>();
        // The starting index evaluates to 0, so the loop visits every option.
        int i = ShaderOptionResolver.intConstants[0];
        while (!isAtLeast(i, options.length)) {
            final ShaderOption shaderOption = options[i];
            if (isNonZero((shaderOption instanceof ShaderOptionSwitch) ? 1 : 0)) {
                final ShaderOptionSwitch shaderOptionSwitch = (ShaderOptionSwitch) shaderOption;
                final ExpressionShaderOptionSwitch expressionShaderOptionSwitch = new ExpressionShaderOptionSwitch(shaderOptionSwitch);
                // HashMap.put means a later option with a duplicate name replaces the earlier
                // entry.
                this.mapOptions.put(shaderOption.getName(), expressionShaderOptionSwitch);
            }
            ++i;
        }
    }
}
