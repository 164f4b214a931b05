// Stand-in for the game host (not rebuilt): read access to the blocks, tile entities and biomes of a world.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public interface IBlockAccess {
    TileEntity getTileEntity(BlockPos pos);

    IBlockState getBlockState(BlockPos pos);

    BiomeGenBase getBiomeGenForCoords(BlockPos pos);
}
