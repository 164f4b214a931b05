/*
 * Float game values a shader expression can name, read live from the client on each eval. The two
 * eval indexes follow the constant's name lists: index1 picks from indexNames1 and index2 from
 * indexNames2, and constants without lists ignore them. GAMMA, FPS and TIME are answered before
 * the player check, so they still give values when no player exists.
 */
package net.elravan.shaders.uniform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

/**
 * The game's float values a shader expression can name, some of them indexed by one or two lists
 * of names (e.g. player_position with current/previous and x/y/z); 0 when there is no game, world
 * or player to read.
 */
public enum ShaderParameterFloat {
    TIME("time"),
    GAMMA("gamma"),
    FPS("fps"),
    PLAYER_HEALTH("player_health"),
    PLAYER_ROTATION("player_rotation", new String[] {"yaw", "pitch"}),
    PLAYER_POSITION("player_position", new String[] {"current", "previous"}, new String[] {"x", "y", "z"});

    private final String name;
    /**
     * Null for constants without a first index. A name's position in this array is the value eval
     * expects as index1.
     */
    private final String[] indexNames1;
    private final String[] indexNames2;

    private ShaderParameterFloat(String name) {
        this(name, null, null);
    }

    private ShaderParameterFloat(String name, String[] indexNames1) {
        this(name, indexNames1, null);
    }

    private ShaderParameterFloat(String name, String[] indexNames1, String[] indexNames2) {
        this.name = name;
        this.indexNames1 = indexNames1;
        this.indexNames2 = indexNames2;
    }

    public String getName() {
        return this.name;
    }

    public String[] getIndexNames1() {
        return this.indexNames1;
    }

    public String[] getIndexNames2() {
        return this.indexNames2;
    }

    public float eval(int index1, int index2) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc == null) {
            return 0.0F;
        }
        if (this == GAMMA) {
            return mc.gameSettings == null ? 0.0F : mc.gameSettings.gammaSetting;
        }
        if (this == FPS) {
            return (float) Minecraft.getDebugFPS();
        }
        if (this == TIME) {
            return mc.theWorld == null ? 0.0F : (float) mc.theWorld.getWorldTime();
        }
        EntityPlayerSP player = mc.thePlayer;
        if (player == null) {
            return 0.0F;
        }
        switch (this) {
            case PLAYER_HEALTH:
                return player.getHealth();
            case PLAYER_ROTATION:
                // Any index1 other than 0 yields pitch, so 1 and out-of-range values alike read
                // rotationPitch.
                return index1 == 0 ? player.rotationYaw : player.rotationPitch;
            case PLAYER_POSITION:
                // index1 0 reads the current position and any other value the previous one; index2
                // then picks x, y or z, so (1, 2) gives prevPosZ. An index2 outside 0..2 throws
                // ArrayIndexOutOfBoundsException.
                double[] pos = index1 == 0 ? new double[] {player.posX, player.posY, player.posZ} : new double[] {player.prevPosX, player.prevPosY, player.prevPosZ};
                return (float) pos[index2];
            default:
                return 0.0F;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
