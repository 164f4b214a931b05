// Stand-in for the game host (not rebuilt): a block type, its material and light opacity, and the registry of blocks by name and id.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;

public class Block {
    private static final Map<String, Block> BLOCKS_BY_NAME = new HashMap<>();
    private static final Map<Block, Integer> IDS = new HashMap<>();
    private static final Block[] BLOCKS_BY_ID = new Block[4096];
    private static boolean registered;

    protected final Material blockMaterial;
    protected int lightOpacity;

    public Block(Material materialIn) {
        this.blockMaterial = materialIn;
        this.lightOpacity = materialIn.isOpaque() ? 255 : 0;
    }

    public Material getMaterial() {
        return this.blockMaterial;
    }

    public boolean isOpaqueCube() {
        return this.blockMaterial.isOpaque();
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public IBlockState getDefaultState() {
        return this.getStateFromMeta(0);
    }

    /**
     * The state keeps the given metadata, whereas the game's base Block ignores meta and returns
     * its default state.
     */
    public IBlockState getStateFromMeta(int meta) {
        return new BlockStateBase(getIdFromBlock(this), meta);
    }

    /** A name with or without the "minecraft:" domain. */
    public static Block getBlockFromName(String name) {
        registerBlocks();
        if (name != null && name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        return BLOCKS_BY_NAME.get(name);
    }

    public static Block getBlockById(int id) {
        registerBlocks();
        // Ids with no registered block, and ids outside 0 to 4095, give null here; the game's
        // registry falls back to air for an unknown id.
        return id >= 0 && id < BLOCKS_BY_ID.length ? BLOCKS_BY_ID[id] : null;
    }

    public static int getIdFromBlock(Block block) {
        registerBlocks();
        Integer id = IDS.get(block);
        return id == null ? -1 : id;
    }

    private static synchronized void registerBlocks() {
        if (registered) {
            return;
        }
        registered = true;
        registerBlock(0, "air", new BlockAir());
        registerBlock(1, "stone", new Block(Material.rock));
        registerBlock(2, "grass", new Block(Material.ground));
        registerBlock(3, "dirt", new Block(Material.ground));
        registerBlock(8, "flowing_water", new Block(Material.water));
        registerBlock(9, "water", new Block(Material.water));
        registerBlock(18, "leaves", new Block(Material.leaves));
        registerBlock(20, "glass", new Block(Material.glass));
        registerBlock(54, "chest", new Block(Material.wood));
        registerBlock(58, "crafting_table", new Block(Material.wood));
    }

    private static void registerBlock(int id, String name, Block block) {
        BLOCKS_BY_NAME.put(name, block);
        IDS.put(block, id);
        BLOCKS_BY_ID[id] = block;
    }
}
