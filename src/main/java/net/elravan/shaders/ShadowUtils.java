/*
 * Chooses the order and subset of render chunks visited during the shadow pass. When a limited
 * shadow distance applies, it derives a light direction from the celestial angle and sun path
 * rotation and walks chunks along that line around the viewer. Otherwise it returns every chunk in
 * the frustum.
 */
package net.elravan.shaders;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;

public class ShadowUtils {
   /**
    * Filled once by the static initializer. It holds a one-chunk margin, the 16 blocks per chunk,
    * and the shift of 4 that turns block coordinates into chunk coordinates.
    */
   private static int[] constants;

   private static int compareFloatDescending(float value, float other) {
      return value > other ? 1 : (value == other ? 0 : -1);
   }

   private static int compareFloatAscending(float value, float other) {
      return value < other ? -1 : (value == other ? 0 : 1);
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   public static Iterator<RenderChunk> makeShadowChunkIterator(WorldClient world, double partialTicks, Entity viewEntity, int renderDistanceChunks, ViewFrustum viewFrustum) {
      float shadowRenderDistance = Shaders.getShadowRenderDistance();
      // Applies only when the shadow distance is positive and below the render distance minus one
      // chunk. With 12 render chunks the limit is 11*16 = 176, so a shadow distance of 80 gives
      // ceil(80/16)+1 = 6 shadow chunks.
      if (isPositive(compareFloatDescending(shadowRenderDistance, 0.0F)) && isNegative(compareFloatAscending(shadowRenderDistance, (float)((renderDistanceChunks - constants[0]) * constants[1]))))
      {
         int shadowChunks = MathHelper.ceiling_float_int(shadowRenderDistance / 16.0F) + constants[0];
         float celestialAngle = world.getCelestialAngleRadians((float)partialTicks);
         float sunPathRotationRad = Shaders.sunPathRotation * MathHelper.deg2Rad;
         // For angles strictly between pi/2 and 3pi/2 the cosine is negative. Adding pi flips it
         // back, so dirY is never below zero.
         if (isPositive(compareFloatDescending(celestialAngle, MathHelper.PId2)) && isNegative(compareFloatAscending(celestialAngle, 3.0F * MathHelper.PId2)))
         {
            celestialAngle += MathHelper.PI;
         }

         float dirX = -MathHelper.sin(celestialAngle);
         float dirY = MathHelper.cos(celestialAngle) * MathHelper.cos(sunPathRotationRad);
         float dirZ = -MathHelper.cos(celestialAngle) * MathHelper.sin(sunPathRotationRad);
         // Entity position in chunk coordinates
         BlockPos entityChunkPos = new BlockPos(MathHelper.floor_double(viewEntity.posX) >> constants[2], MathHelper.floor_double(viewEntity.posY) >> constants[2], MathHelper.floor_double(viewEntity.posZ) >> constants[2]);
         // The range runs from shadowChunks behind the viewer along the light direction to
         // renderDistanceChunks ahead of it.
         BlockPos startPos = entityChunkPos.add((double)(-dirX * (float)shadowChunks), (double)(-dirY * (float)shadowChunks), (double)(-dirZ * (float)shadowChunks));
         BlockPos endPos = entityChunkPos.add((double)(dirX * (float)renderDistanceChunks), (double)(dirY * (float)renderDistanceChunks), (double)(dirZ * (float)renderDistanceChunks));
         return new IteratorRenderChunks(viewFrustum, startPos, endPos, shadowChunks, shadowChunks);
      }
      else
      {
         // A fixed-size list view over the frustum's own array.
         List<RenderChunk> chunkList = Arrays.asList(viewFrustum.renderChunks);
         return chunkList.iterator();
      }
   }

   private static void initConstants() {
      constants = new int[3];
      constants[0] = 1;
      constants[1] = 16;
      constants[2] = 4;
   }

   static {
      initConstants();
   }
}
