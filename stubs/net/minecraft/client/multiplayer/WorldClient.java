// Stand-in for the game host (not rebuilt): the client's world: the 3x3 chunks around the origin are loaded, flat stone with grass on top and a pond of water in chunk 0,0.
package net.minecraft.client.multiplayer;

import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldClient extends World {
    private final ChunkProviderClient clientChunkProvider = new ChunkProviderClient(this);

    /**
     * The game's client world starts empty and gets its chunks from the server.
     */
    public WorldClient() {
        for (int chunkX = -1; chunkX <= 1; ++chunkX) {
            for (int chunkZ = -1; chunkZ <= 1; ++chunkZ) {
                Chunk chunk = this.clientChunkProvider.loadChunk(chunkX, chunkZ);
                boolean pond = chunkX == 0 && chunkZ == 0;
                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        for (int y = 0; y < 4; ++y) {
                            chunk.setBlockState(new BlockPos(x, y, z), Blocks.stone.getDefaultState());
                        }
                        chunk.setBlockState(new BlockPos(x, 4, z), (pond ? Blocks.water : Blocks.grass).getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public IChunkProvider getChunkProvider() {
        return this.clientChunkProvider;
    }
}
