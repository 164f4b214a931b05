// Stand-in for the game host (not rebuilt): a block position in the world.
package net.minecraft.util;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    /** The position moved by the offsets, each coordinate rounded down. */
    public BlockPos add(double x, double y, double z) {
        return new BlockPos((int) Math.floor(this.x + x), (int) Math.floor(this.y + y), (int) Math.floor(this.z + z));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos && ((BlockPos) other).getX() == this.getX() && ((BlockPos) other).getY() == this.getY()
                && ((BlockPos) other).getZ() == this.getZ();
    }

    @Override
    public int hashCode() {
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }
}
