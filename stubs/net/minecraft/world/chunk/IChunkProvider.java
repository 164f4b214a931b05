// Stand-in for the game host (not rebuilt): gives the chunk at chunk coordinates, and tells whether it is loaded.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    Chunk provideChunk(int x, int z);

    boolean chunkExists(int x, int z);
}
