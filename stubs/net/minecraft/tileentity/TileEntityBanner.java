// Stand-in for the game host (not rebuilt): a banner's tile entity (a type only).
package net.minecraft.tileentity;

public class TileEntityBanner extends TileEntity {
}
