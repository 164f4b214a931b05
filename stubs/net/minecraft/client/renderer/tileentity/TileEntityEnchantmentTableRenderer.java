// Stand-in for the game host (not rebuilt): the enchanting table renderer: its book model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelBook;
import net.minecraft.tileentity.TileEntityEnchantmentTable;

public class TileEntityEnchantmentTableRenderer extends TileEntitySpecialRenderer<TileEntityEnchantmentTable> {
    private ModelBook modelBook = new ModelBook();
}
