// Stand-in for the game host (not rebuilt): a mob head's tile entity (a type only).
package net.minecraft.tileentity;

public class TileEntitySkull extends TileEntity {
}
