// Stand-in for the game host (not rebuilt): a block state, by its block id and metadata.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public class BlockStateBase implements IBlockState {
    private final int blockId;
    private final int metadata;

    public BlockStateBase(int blockId, int metadata) {
        this.blockId = blockId;
        this.metadata = metadata;
    }

    @Override
    public Block getBlock() {
        return Block.getBlockById(this.blockId);
    }

    public int getBlockId() {
        return this.blockId;
    }

    public int getMetadata() {
        return this.metadata;
    }
}
