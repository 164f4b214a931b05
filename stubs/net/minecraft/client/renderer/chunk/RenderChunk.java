// Stand-in for the game host (not rebuilt): a 16x16x16 block section the renderer draws, by its corner position.
package net.minecraft.client.renderer.chunk;

import net.minecraft.util.BlockPos;

public class RenderChunk {
    private final BlockPos position;

    public RenderChunk(BlockPos position) {
        this.position = position;
    }

    public BlockPos getPosition() {
        return this.position;
    }
}
