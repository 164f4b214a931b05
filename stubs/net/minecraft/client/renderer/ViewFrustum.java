// Stand-in for the game host (not rebuilt): the render chunks around the world's origin, (2 * render distance + 1) chunks wide and long, 16 high.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class ViewFrustum {
    protected final World world;
    protected int countChunksY;
    protected int countChunksX;
    protected int countChunksZ;
    public RenderChunk[] renderChunks;

    public ViewFrustum(World worldIn, int renderDistanceChunks) {
        this.world = worldIn;
        this.countChunksX = renderDistanceChunks * 2 + 1;
        this.countChunksY = 16;
        this.countChunksZ = renderDistanceChunks * 2 + 1;
        this.renderChunks = new RenderChunk[this.countChunksX * this.countChunksY * this.countChunksZ];
        for (int i = 0; i < this.countChunksX; ++i) {
            for (int j = 0; j < this.countChunksY; ++j) {
                for (int k = 0; k < this.countChunksZ; ++k) {
                    this.renderChunks[(k * this.countChunksY + j) * this.countChunksX + i] = new RenderChunk(
                            new BlockPos((i - renderDistanceChunks) * 16, j * 16, (k - renderDistanceChunks) * 16));
                }
            }
        }
    }

    /** The render chunk holding the block position, or null outside the frustum's chunks. */
    public RenderChunk getRenderChunk(BlockPos pos) {
        // The grid sits fixed around the origin, so a position off its x or z range gives null,
        // where Minecraft's ViewFrustum wraps x and z modulo the grid size and gives null only
        // when y is out of range.
        int i = Math.floorDiv(pos.getX(), 16) + this.countChunksX / 2;
        int j = Math.floorDiv(pos.getY(), 16);
        int k = Math.floorDiv(pos.getZ(), 16) + this.countChunksZ / 2;
        if (i < 0 || i >= this.countChunksX || j < 0 || j >= this.countChunksY || k < 0 || k >= this.countChunksZ) {
            return null;
        }
        return this.renderChunks[(k * this.countChunksY + j) * this.countChunksX + i];
    }
}
