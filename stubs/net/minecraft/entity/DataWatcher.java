// Stand-in for the game host (not rebuilt): an entity's watched data; here the position and biome it was spawned at.
package net.minecraft.entity;

import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public class DataWatcher {
    /**
     * The game's watcher holds numbered watched values, not these fields.
     */
    public BlockPos spawnPosition;
    public BiomeGenBase spawnBiome;
}
