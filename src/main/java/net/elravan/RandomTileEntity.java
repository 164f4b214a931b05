/*
 * Adapts a TileEntity to IRandomEntity, so the same texture-selection code used for entities can
 * handle blocks. Position and biome both come from the tile entity's own position. The id is
 * derived from that position and the block metadata, so it stays fixed for a given block and
 * metadata value. Both health getters return a single shared fallback that is set once at class
 * load.
 */
package net.elravan;

import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;
import net.elravan.util.TileEntityUtils;

public class RandomTileEntity implements IRandomEntity {
    private TileEntity tileEntity;
    private static int[] fallbackValues;

    static {
        initFallbackValues();
    }

    @Override
    public String getName() {
        return TileEntityUtils.getTileEntityName(this.tileEntity);
    }

    @Override
    public BlockPos getSpawnPosition() {
        return this.tileEntity.getPos();
    }

    @Override
    public int getMaxHealth() {
        return fallbackValues[0];
    }

    @Override
    public int getHealth() {
        return fallbackValues[0];
    }

    @Override
    public int getId() {
        return Config.getRandom(this.tileEntity.getPos(), this.tileEntity.getBlockMetadata());
    }

    @Override
    public BiomeGenBase getSpawnBiome() {
        // The biome is looked up from the world at the block position on each call, so the tile
        // entity must belong to a world when this is called.
        return this.tileEntity.getWorld().getBiomeGenForCoords(this.tileEntity.getPos());
    }

    private static void initFallbackValues() {
        fallbackValues = new int[1];
        // The fallback is -1, so both health getters return -1 for every tile entity.
        fallbackValues[0] = -" ".length();
    }

    public TileEntity getTileEntity() {
        return this.tileEntity;
    }

    public void setTileEntity(TileEntity tileEntity) {
        this.tileEntity = tileEntity;
    }
}
