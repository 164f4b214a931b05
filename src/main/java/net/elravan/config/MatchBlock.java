/*
 * Holds a block id and an optional metadata array, and tests a block state or a raw id/metadata
 * pair against them. The id must be equal, and the metadata test is handed to Matches.metadata
 * together with the stored array.
 */
package net.elravan.config;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.src.Config;

/**
 * A block id with optional metadata values; without metadata values any metadata of the block
 * matches.
 */
public class MatchBlock
{
    private int blockId;
    private int[] metadatas;

    public MatchBlock(int blockId)
    {
        this.blockId = blockId;
    }

    public MatchBlock(int blockId, int metadata)
    {
        this.blockId = blockId;

        // Metadata outside 0..15, such as -1, leaves metadatas null instead of storing a
        // one-element array.
        if (metadata >= 0 && metadata <= 15)
        {
            this.metadatas = new int[] {metadata};
        }
    }

    public MatchBlock(int blockId, int[] metadatas)
    {
        this.blockId = blockId;
        this.metadatas = metadatas;
    }

    public int getBlockId()
    {
        return this.blockId;
    }

    public int[] getMetadatas()
    {
        return this.metadatas;
    }

    public boolean matches(BlockStateBase blockState)
    {
        return blockState.getBlockId() == this.blockId && Matches.metadata(blockState.getMetadata(), this.metadatas);
    }

    public boolean matches(int id, int metadata)
    {
        return id == this.blockId && Matches.metadata(metadata, this.metadatas);
    }

    @Override
    public String toString()
    {
        if (this.metadatas == null)
        {
            return String.valueOf(this.blockId);
        }

        Integer[] values = new Integer[this.metadatas.length];

        for (int i = 0; i < values.length; ++i)
        {
            values[i] = this.metadatas[i];
        }

        // The ints are copied into an Integer array for Config.arrayToString, so block 5 with
        // metadatas {1, 2} prints as 5, a colon, then that array's text.
        return this.blockId + ":" + Config.arrayToString(values);
    }
}
