// Stand-in for the game host (not rebuilt): an ender chest's tile entity (a type only).
package net.minecraft.tileentity;

public class TileEntityEnderChest extends TileEntity {
}
