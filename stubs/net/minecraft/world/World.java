// Stand-in for the game host (not rebuilt): a world, its blocks and tile entities through its chunks, the entities loaded in it (with where they spawned), the columns marked for relighting, and its time with the sun's angle.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public abstract class World implements IBlockAccess {
    public final List<Entity> loadedEntityList = new ArrayList<>();
    /** Each call of markBlocksDirtyVertical as {x, z, y1, y2}. */
    public final List<int[]> dirtyColumns = new ArrayList<>();
    public WorldProvider provider = new WorldProvider(0);
    private long worldTime;

    public boolean spawnEntityInWorld(Entity entityIn) {
        if (entityIn.getDataWatcher().spawnPosition == null) {
            entityIn.getDataWatcher().spawnPosition = entityIn.getPosition();
            entityIn.getDataWatcher().spawnBiome = this.getBiomeGenForCoords(entityIn.getPosition());
        }
        return this.loadedEntityList.add(entityIn);
    }

    public long getWorldTime() {
        return this.worldTime;
    }

    public void setWorldTime(long time) {
        this.worldTime = time;
    }

    /** The sun's angle as a part of a full turn: 0 at noon (time 6000), 0.5 at midnight. */
    public float getCelestialAngle(float partialTicks) {
        // Linear here; the game bends the angle with a cosine, so the two agree only at noon and
        // midnight.
        float angle = ((float) (this.worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
        return angle < 0.0F ? angle + 1.0F : angle;
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F;
    }

    public abstract IChunkProvider getChunkProvider();

    private Chunk getChunkAt(BlockPos pos) {
        return this.getChunkProvider().provideChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public IBlockState getBlockState(BlockPos pos) {
        return this.getChunkAt(pos).getBlockState(pos);
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        this.getChunkAt(pos).setBlockState(pos, state);
    }

    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        return this.getChunkAt(pos).getTileEntity(pos, Chunk.EnumCreateEntityType.CHECK);
    }

    @Override
    public BiomeGenBase getBiomeGenForCoords(BlockPos pos) {
        // Always plains here; the game reads the chunk's biome.
        return BiomeGenBase.plains;
    }

    /** The position above the highest block of the column. */
    public BlockPos getPrecipitationHeight(BlockPos pos) {
        return new BlockPos(pos.getX(), this.getChunkAt(pos).getHeightValue(pos.getX() & 15, pos.getZ() & 15), pos.getZ());
    }

    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
        this.dirtyColumns.add(new int[] {x, z, y1, y2});
    }
}
