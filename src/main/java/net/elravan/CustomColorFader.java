/*
 * Smooths a color over time so it drifts toward each newly requested target. The first call adopts
 * the target as is. Each later call moves the stored color part of the way, by a fraction tied to
 * the milliseconds since the last call, and keeps the result for the next call.
 */
package net.elravan;

import net.minecraft.src.Config;
import net.minecraft.util.Vec3;

public class CustomColorFader {
   private Vec3 color = null;
   private long timeUpdate = System.currentTimeMillis();

   public Vec3 getColor(double x, double y, double z) {
      if (isNull(this.color)) {
         this.color = new Vec3(x, y, z);
         return this.color;
      } else {
         long now = System.currentTimeMillis();
         long elapsed = now - this.timeUpdate;
         // Calls within the same millisecond return the cached color without resetting the timer.
         if (isZero(compareLongs(elapsed, 0L))) {
            return this.color;
         } else {
            // The timer resets even when the color below stays unchanged, so the next fade counts
            // from this call.
            this.timeUpdate = now;
            // If every component is within 0.004 of the target, the color is left as is.
            if (isNegative(compareDoubles(Math.abs(x - this.color.xCoord), 0.004)) && isNegative(compareDoubles(Math.abs(y - this.color.yCoord), 0.004)) && isNegative(compareDoubles(Math.abs(z - this.color.zCoord), 0.004))) {
               return this.color;
            } else {
               // Fraction is elapsed ms / 1000 clamped to 0..1: after 250 ms, x 0.2 toward 1.0
               // becomes 0.4; after a second or more it jumps to the target, and a negative
               // elapsed clamps to 0 and keeps the color.
               double fade = elapsed * 0.001;
               fade = Config.limit(fade, 0.0D, 1.0D);
               double dx = x - this.color.xCoord;
               double dy = y - this.color.yCoord;
               double dz = z - this.color.zCoord;
               double newX = this.color.xCoord + dx * fade;
               double newY = this.color.yCoord + dy * fade;
               double newZ = this.color.zCoord + dz * fade;
               this.color = new Vec3(newX, newY, newZ);
               return this.color;
            }
         }
      }
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static int compareDoubles(double a, double b) {
      return a < b ? -1 : (a == b ? 0 : 1);
   }

   private static int compareLongs(long a, long b) {
      return a < b ? -1 : (a == b ? 0 : 1);
   }
}
