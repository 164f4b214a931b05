/*
 * Each constant is a bool expression that the parser can hand out for its name. Its eval reads the
 * entity from the render manager at call time, so the same expression gives a different answer for
 * each entity drawn and has to be evaluated while that entity is being rendered.
 */
package net.elravan.entity.model.anim;

import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionBool;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/**
 * A true/false parameter of the entity the host is rendering, named in animation expressions; false
 * while no entity is being rendered.
 */
public enum RenderEntityParameterBool implements IExpressionBool {
    IS_ON_GROUND("is_on_ground"),
    IS_SNEAKING("is_sneaking"),
    IS_SPRINTING("is_sprinting"),
    IS_INVISIBLE("is_invisible"),
    IS_HURT("is_hurt");

    private final String name;

    private RenderEntityParameterBool(String name) {
        this.name = name;
    }

    @Override
    public ExpressionType getExpressionType() {
        return ExpressionType.BOOL;
    }

    @Override
    public boolean eval() {
        Entity entity = Minecraft.getMinecraft().getRenderManager().renderedEntity;
        if (entity == null) {
            return false;
        }
        switch (this) {
            case IS_ON_GROUND:
                return entity.onGround;
            case IS_SNEAKING:
                return entity.isSneaking();
            case IS_SPRINTING:
                return entity.isSprinting();
            case IS_INVISIBLE:
                return entity.isInvisible();
            default:
                // IS_HURT: an entity that is not living is never hurt, and a living one is hurt
                // while hurtTime is above 0.
                return entity instanceof EntityLivingBase && ((EntityLivingBase)entity).hurtTime > 0;
        }
    }

    /**
     * Linear search over the lowercase names, so "is_sneaking" gives IS_SNEAKING; the match is
     * case-sensitive, and an unknown name gives null.
     */
    public static RenderEntityParameterBool parse(String name) {
        for (RenderEntityParameterBool parameter : values()) {
            if (parameter.name.equals(name)) {
                return parameter;
            }
        }
        return null;
    }
}
