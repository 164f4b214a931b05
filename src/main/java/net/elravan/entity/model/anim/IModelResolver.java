package net.elravan.entity.model.anim;

import net.elravan.expr.IExpressionResolver;

/**
 * Resolves the names in model animation expressions: model variables (a part's position or angle)
 * for the updaters to write, and any other name the expressions read.
 */
public interface IModelResolver extends IExpressionResolver {
    /**
     * Looks up a part's position or angle, which updaters write, by its expression name.
     */
    ModelVariableFloat getModelVariable(String name);
}
