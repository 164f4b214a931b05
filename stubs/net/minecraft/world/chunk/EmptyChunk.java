// Stand-in for the game host (not rebuilt): the blank chunk given for a position whose chunk is not loaded: all air, and blocks set in it are dropped.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class EmptyChunk extends Chunk {
    public EmptyChunk(World worldIn, int x, int z) {
        super(worldIn, x, z);
    }

    @Override
    public void setBlockState(BlockPos pos, IBlockState state) {
    }
}
