/*
 * Exposes an entity's id, name, health values, and its spawn biome and spawn position.
 */
package net.elravan;

import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public interface IRandomEntity
{
    int getId();

    BiomeGenBase getSpawnBiome();

    String getName();

    BlockPos getSpawnPosition();

    int getHealth();

    int getMaxHealth();
}
