// Stand-in for the game host (not rebuilt): the ender chest renderer: its model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelChest;
import net.minecraft.tileentity.TileEntityEnderChest;

public class TileEntityEnderChestRenderer extends TileEntitySpecialRenderer<TileEntityEnderChest> {
    private ModelChest modelChest = new ModelChest();
}
