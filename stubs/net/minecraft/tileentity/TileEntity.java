// Stand-in for the game host (not rebuilt): a tile entity at a block position, with its world and block metadata.
package net.minecraft.tileentity;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    protected World worldObj;
    protected BlockPos pos;
    protected int blockMetadata;

    public World getWorld() {
        return this.worldObj;
    }

    public void setWorldObj(World worldIn) {
        this.worldObj = worldIn;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public void setPos(BlockPos posIn) {
        this.pos = posIn;
    }

    public int getBlockMetadata() {
        // Always 0 here; the game reads it from the block in the world.
        return this.blockMetadata;
    }
}
