// Stand-in for the game host (not rebuilt): a sign's tile entity (a type only).
package net.minecraft.tileentity;

public class TileEntitySign extends TileEntity {
}
