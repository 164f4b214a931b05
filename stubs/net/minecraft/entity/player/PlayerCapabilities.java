// Stand-in for the game host (not rebuilt): a player's abilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean isFlying;
    public boolean allowFlying;
}
