// Stand-in for the game host (not rebuilt): an enchanting table's tile entity (a type only).
package net.minecraft.tileentity;

public class TileEntityEnchantmentTable extends TileEntity {
}
