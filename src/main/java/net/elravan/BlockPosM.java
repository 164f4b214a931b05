package net.elravan;

import net.minecraft.util.BlockPos;

/** A block position that can be moved: after setXyz its getters give the new coordinates. */
public class BlockPosM extends BlockPos {
   private int mx;
   private int my;
   private int mz;

   public BlockPosM(int x, int y, int z) {
      // BlockPos's own coordinates stay 0, 0, 0; only these getters carry the position.
      super(0, 0, 0);
      this.setXyz(x, y, z);
   }

   /**
    * Changes the object in place; every holder of it sees the new coordinates.
    */
   public void setXyz(int x, int y, int z) {
      this.mx = x;
      this.my = y;
      this.mz = z;
   }

   @Override
   public int getX() {
      return this.mx;
   }

   @Override
   public int getY() {
      return this.my;
   }

   @Override
   public int getZ() {
      return this.mz;
   }
}
