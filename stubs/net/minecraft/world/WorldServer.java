// Stand-in for the game host (not rebuilt): the integrated server's world of one dimension: its entities by UUID and its chunks.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldServer extends World {
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    private final IChunkProvider chunkProvider = new IChunkProvider() {
        @Override
        public Chunk provideChunk(int x, int z) {
            Long key = ((long) x << 32) | (z & 0xFFFFFFFFL);
            Chunk chunk = WorldServer.this.chunks.get(key);
            if (chunk == null) {
                // A chunk first asked for is made blank, all air, with no terrain loaded or
                // generated, while the game loads or generates it.
                chunk = new Chunk(WorldServer.this, x, z);
                WorldServer.this.chunks.put(key, chunk);
            }
            return chunk;
        }

        @Override
        public boolean chunkExists(int x, int z) {
            return WorldServer.this.chunks.containsKey(((long) x << 32) | (z & 0xFFFFFFFFL));
        }
    };

    public WorldServer(WorldProvider providerIn) {
        this.provider = providerIn;
    }

    public Entity getEntityFromUuid(UUID uuid) {
        for (Entity entity : this.loadedEntityList) {
            if (entity.getUniqueID().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public IChunkProvider getChunkProvider() {
        return this.chunkProvider;
    }
}
