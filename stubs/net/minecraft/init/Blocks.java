// Stand-in for the game host (not rebuilt): the registered blocks that the project and the world stand-in name.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block air = Block.getBlockFromName("air");
    public static final Block stone = Block.getBlockFromName("stone");
    public static final Block grass = Block.getBlockFromName("grass");
    public static final Block flowing_water = Block.getBlockFromName("flowing_water");
    public static final Block water = Block.getBlockFromName("water");
}
