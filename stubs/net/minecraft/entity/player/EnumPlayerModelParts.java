// Stand-in for the game host (not rebuilt): the player model parts a player can show.
package net.minecraft.entity.player;

public enum EnumPlayerModelParts {
    CAPE,
    JACKET,
    LEFT_SLEEVE,
    RIGHT_SLEEVE,
    LEFT_PANTS_LEG,
    RIGHT_PANTS_LEG,
    HAT;
}
