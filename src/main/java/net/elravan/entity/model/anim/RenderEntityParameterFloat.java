/*
 * Number counterpart of the bool render parameters. Each constant is a float expression whose eval
 * reads the currently rendered entity from the render manager on every call.
 */
package net.elravan.entity.model.anim;

import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionFloat;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/**
 * A number parameter of the entity the host is rendering, named in animation expressions; 0 while no
 * entity is being rendered.
 */
public enum RenderEntityParameterFloat implements IExpressionFloat {
    AGE("age"),
    HEAD_YAW("head_yaw"),
    HEAD_PITCH("head_pitch"),
    HURT_TIME("hurt_time");

    private final String name;

    private RenderEntityParameterFloat(String name) {
        this.name = name;
    }

    @Override
    public ExpressionType getExpressionType() {
        return ExpressionType.FLOAT;
    }

    @Override
    public float eval() {
        Entity entity = Minecraft.getMinecraft().getRenderManager().renderedEntity;
        if (entity == null) {
            return 0.0F;
        }
        switch (this) {
            case AGE:
                // ticksExisted is an int and is widened to float by the return.
                return entity.ticksExisted;
            case HEAD_YAW:
                return entity.rotationYaw;
            case HEAD_PITCH:
                return entity.rotationPitch;
            default:
                // HURT_TIME is 0 for an entity that is not living, otherwise its hurtTime.
                return entity instanceof EntityLivingBase ? ((EntityLivingBase)entity).hurtTime : 0.0F;
        }
    }

    /**
     * Exact, case-sensitive match on the name, so "head_pitch" gives HEAD_PITCH; gives null when
     * nothing matches.
     */
    public static RenderEntityParameterFloat parse(String name) {
        for (RenderEntityParameterFloat parameter : values()) {
            if (parameter.name.equals(name)) {
                return parameter;
            }
        }
        return null;
    }
}
