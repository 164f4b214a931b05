/*
 * Exposes one float property of a ModelRenderer as a named float expression. Reads and writes go
 * through the variable type, which gets or sets the value on the renderer, so eval reflects the
 * renderer's current state.
 */
package net.elravan.entity.model.anim;

import net.minecraft.client.model.ModelRenderer;
import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionFloat;

public class ModelVariableFloat implements IExpressionFloat {
	private String name;
	private ModelVariableType enumModelVariable;
	private ModelRenderer modelRenderer;

	@Override
	public float eval() {
		return this.getValue();
	}

	@Override
	public ExpressionType getExpressionType() {
		return ExpressionType.FLOAT;
	}

	@Override
	public String toString() {
		// The name is what this variable prints as inside expressions.
		return this.name;
	}

	public void setValue(float value) {
		this.enumModelVariable.setFloat(this.modelRenderer, value);
	}

	public float getValue() {
		return this.enumModelVariable.getFloat(this.modelRenderer);
	}

	public ModelVariableFloat(String name, ModelRenderer modelRenderer, ModelVariableType enumModelVariable) {
		this.name = name;
		this.modelRenderer = modelRenderer;
		this.enumModelVariable = enumModelVariable;
	}
}
