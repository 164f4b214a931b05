// Stand-in for the game host (not rebuilt): a block in one of its states.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {
    Block getBlock();
}
