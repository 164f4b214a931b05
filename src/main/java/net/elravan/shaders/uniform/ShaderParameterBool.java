/*
 * Yes/no game states a shader expression can name. Each value is read from the client's current
 * player at the moment eval is called, so the result follows the live game and nothing is cached
 * between calls.
 */
package net.elravan.shaders.uniform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.elravan.expr.ExpressionType;
import net.elravan.expr.IExpressionBool;

/** The game's yes/no states a shader expression can name; false when there is no game or player. */
public enum ShaderParameterBool implements IExpressionBool {
    IN_WORLD("in_world"),
    IS_SNEAKING("is_sneaking"),
    IS_SPRINTING("is_sprinting"),
    IS_INVISIBLE("is_invisible");

    private final String name;

    private ShaderParameterBool(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public ExpressionType getExpressionType() {
        return ExpressionType.BOOL;
    }

    @Override
    public boolean eval() {
        Minecraft mc = Minecraft.getMinecraft();
        // The null test on mc guards the thePlayer read. Once player is null, every constant gives
        // false, IN_WORLD included, so IN_WORLD is true only when both a player and a world exist.
        EntityPlayerSP player = mc == null ? null : mc.thePlayer;
        if (player == null) {
            return false;
        }
        switch (this) {
            case IN_WORLD:
                return mc.theWorld != null;
            case IS_SNEAKING:
                return player.isSneaking();
            case IS_SPRINTING:
                return player.isSprinting();
            case IS_INVISIBLE:
                return player.isInvisible();
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
