/*
 * Wraps a shader switch option as a boolean expression. eval reads the option's value afresh
 * through ShaderOptionSwitch.isTrue on every call, so the result follows later changes to that
 * option.
 */
package net.elravan.shaders.config;

import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionBool;

public class ExpressionShaderOptionSwitch implements IExpressionBool {

    @Override
	public ExpressionType getExpressionType() {
        return ExpressionType.BOOL;
    }

    private ShaderOptionSwitch shaderOption;

    public ExpressionShaderOptionSwitch(ShaderOptionSwitch shaderOption) {
        this.shaderOption = shaderOption;
    }

    @Override
	public String toString() {
        return "" + this.shaderOption;
    }

    @Override
	public boolean eval() {
        return ShaderOptionSwitch.isTrue(this.shaderOption.getValue());
    }
}
