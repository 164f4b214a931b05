package net.elravan.shaders;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;

/**
 * The render chunks of the frustum in the box between two chunk positions, widened by a margin of
 * chunks across (x and z) and up and down (y); chunks outside the frustum are left out.
 */
public class IteratorRenderChunks implements Iterator<RenderChunk> {
    private final ViewFrustum viewFrustum;
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;
    private int x;
    private int y;
    private int z;
    private RenderChunk next;

    /**
     * posStart and posEnd are chunk positions, not block positions. The margin widens the box on
     * both sides: width in x and z, height in y. Equal positions with zero margins give at most
     * one chunk.
     */
    public IteratorRenderChunks(ViewFrustum viewFrustum, BlockPos posStart, BlockPos posEnd, int width, int height) {
        this.viewFrustum = viewFrustum;
        this.minX = Math.min(posStart.getX(), posEnd.getX()) - width;
        this.minY = Math.min(posStart.getY(), posEnd.getY()) - height;
        this.minZ = Math.min(posStart.getZ(), posEnd.getZ()) - width;
        this.maxX = Math.max(posStart.getX(), posEnd.getX()) + width;
        this.maxY = Math.max(posStart.getY(), posEnd.getY()) + height;
        this.maxZ = Math.max(posStart.getZ(), posEnd.getZ()) + width;
        this.x = this.minX;
        this.y = this.minY;
        this.z = this.minZ;
        // Fetched ahead so hasNext is right before the first call to next.
        this.next = this.findNext();
    }

    // Walks x fastest, then z, then y, from the cursor on.
    private RenderChunk findNext() {
        while (this.y <= this.maxY) {
            // A chunk position becomes its corner block by shifting left 4: chunk (2, 0, -1) is
            // block (32, 0, -16).
            RenderChunk chunk = this.viewFrustum.getRenderChunk(new BlockPos(this.x << 4, this.y << 4, this.z << 4));
            // The cursor moves on before the null check, so a missing chunk is passed and never
            // asked for again.
            if (++this.x > this.maxX) {
                this.x = this.minX;
                if (++this.z > this.maxZ) {
                    this.z = this.minZ;
                    ++this.y;
                }
            }
            if (chunk != null) {
                return chunk;
            }
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public RenderChunk next() {
        if (this.next == null) {
            throw new NoSuchElementException();
        }
        RenderChunk chunk = this.next;
        this.next = this.findNext();
        return chunk;
    }
}
