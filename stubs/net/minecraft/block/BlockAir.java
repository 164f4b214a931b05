// Stand-in for the game host (not rebuilt): the air block, and the static setter of any block's light opacity.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockAir extends Block {
    public BlockAir() {
        super(Material.air);
    }

    public static void setLightOpacity(Block block, int opacity) {
        block.lightOpacity = opacity;
    }
}
