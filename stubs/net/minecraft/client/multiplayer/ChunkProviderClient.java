// Stand-in for the game host (not rebuilt): the client's loaded chunks; an unloaded position gives the blank chunk.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderClient implements IChunkProvider {
    private final World worldObj;
    private final Chunk blankChunk;
    private final Map<Long, Chunk> chunkMapping = new HashMap<>();

    public ChunkProviderClient(World worldIn) {
        this.worldObj = worldIn;
        this.blankChunk = new EmptyChunk(worldIn, 0, 0);
    }

    public Chunk loadChunk(int x, int z) {
        Chunk chunk = new Chunk(this.worldObj, x, z);
        this.chunkMapping.put(key(x, z), chunk);
        return chunk;
    }

    /**
     * This answers only for chunks added through loadChunk, where Minecraft's client provider
     * returns true for every position.
     */
    @Override
    public boolean chunkExists(int x, int z) {
        return this.chunkMapping.containsKey(key(x, z));
    }

    @Override
    public Chunk provideChunk(int x, int z) {
        Chunk chunk = this.chunkMapping.get(key(x, z));
        return chunk == null ? this.blankChunk : chunk;
    }

    private static long key(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }
}
