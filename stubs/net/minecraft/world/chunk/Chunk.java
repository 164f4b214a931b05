// Stand-in for the game host (not rebuilt): a 16x16 column of the world with its blocks (air where none is set) and the tile entities placed in it.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class Chunk {
    private final World worldObj;
    public final int xPosition;
    public final int zPosition;
    private final Map<BlockPos, TileEntity> chunkTileEntityMap = new HashMap<BlockPos, TileEntity>();
    private final IBlockState[] blockStates = new IBlockState[16 * 256 * 16];

    public Chunk(World worldIn, int x, int z) {
        this.worldObj = worldIn;
        this.xPosition = x;
        this.zPosition = z;
    }

    public IBlockState getBlockState(BlockPos pos) {
        IBlockState state = pos.getY() < 0 || pos.getY() >= 256 ? null : this.blockStates[index(pos)];
        return state == null ? Blocks.air.getDefaultState() : state;
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        this.blockStates[index(pos)] = state;
    }

    /** One above the highest block that is not air in the column (0 for an empty column). */
    public int getHeightValue(int x, int z) {
        for (int y = 255; y >= 0; --y) {
            IBlockState state = this.blockStates[(y << 8) | ((z & 15) << 4) | (x & 15)];
            if (state != null && state.getBlock() != Blocks.air) {
                return y + 1;
            }
        }
        return 0;
    }

    private static int index(BlockPos pos) {
        return (pos.getY() << 8) | ((pos.getZ() & 15) << 4) | (pos.getX() & 15);
    }

    public TileEntity getTileEntity(BlockPos pos, Chunk.EnumCreateEntityType type) {
        // The type is ignored here; for IMMEDIATE the game creates a missing tile entity.
        return this.chunkTileEntityMap.get(pos);
    }

    public void addTileEntity(BlockPos pos, TileEntity tileEntityIn) {
        tileEntityIn.setWorldObj(this.worldObj);
        tileEntityIn.setPos(pos);
        this.chunkTileEntityMap.put(pos, tileEntityIn);
    }

    public static enum EnumCreateEntityType {
        IMMEDIATE,
        QUEUED,
        CHECK;
    }
}
