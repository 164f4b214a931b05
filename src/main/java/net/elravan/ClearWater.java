package net.elravan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.src.Config;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ClearWater {
   public static void updateWaterOpacity(GameSettings gameSettings, World world) {
      if (isNotNull(gameSettings)) {
         int lightOpacity = intConstants[0];
         if (isNonZero(gameSettings.ofClearWater ? 1 : 0)) {
            lightOpacity = intConstants[1];
         }

         BlockAir.setLightOpacity(Blocks.water, lightOpacity);
         BlockAir.setLightOpacity(Blocks.flowing_water, lightOpacity);
      }

      if (isNotNull(world)) {
         IChunkProvider iChunkProvider = world.getChunkProvider();
         if (isNotNull(iChunkProvider)) {
            Entity entity = Config.getMinecraft().getRenderViewEntity();
            if (isNotNull(entity)) {
               int entityChunkX = (int) entity.posX / intConstants[2];
               int entityChunkZ = (int) entity.posZ / intConstants[2];
               int minChunkX = entityChunkX - intConstants[3];
               int maxChunkX = entityChunkX + intConstants[3];
               int minChunkZ = entityChunkZ - intConstants[3];
               int maxChunkZ = entityChunkZ + intConstants[3];
               int count = intConstants[4];

               for (int chunkX = minChunkX; !isAtLeast(chunkX, maxChunkX); chunkX++) {
                  for (int chunkZ = minChunkZ; !isAtLeast(chunkZ, maxChunkZ); chunkZ++) {
                     if (isNonZero(iChunkProvider.chunkExists(chunkX, chunkZ) ? 1 : 0)) {
                        Chunk chunk = iChunkProvider.provideChunk(chunkX, chunkZ);
                        if (isNotNull(chunk) && isZero(chunk instanceof EmptyChunk ? 1 : 0)) {
                           int minX = chunkX << intConstants[5];
                           int minZ = chunkZ << intConstants[5];
                           int maxX = minX + intConstants[2];
                           int maxZ = minZ + intConstants[2];
                           BlockPosM columnPos = new BlockPosM(intConstants[4], intConstants[4], intConstants[4]);
                           BlockPosM scanPos = new BlockPosM(intConstants[4], intConstants[4], intConstants[4]);

                           for (int x = minX; !isAtLeast(x, maxX); x++) {
                              for (int z = minZ; !isAtLeast(z, maxZ); z++) {
                                 columnPos.setXyz(x, intConstants[4], z);
                                 BlockPos topPos = world.getPrecipitationHeight(columnPos);

                                 // Find the lowest water block in this column and mark everything above it dirty
                                 for (int y = intConstants[4]; !isAtLeast(y, topPos.getY()); y++) {
                                    scanPos.setXyz(x, y, z);
                                    IBlockState blockState = world.getBlockState(scanPos);
                                    if (isSame(blockState.getBlock().getMaterial(), Material.water)) {
                                       world.markBlocksDirtyVertical(x, z, scanPos.getY(), topPos.getY());
                                       count++;
                                       break;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if (isPositive(count)) {
                  String threadLabel = stringConstants[intConstants[4]];
                  if (isNonZero(Config.isMinecraftThread() ? 1 : 0)) {
                     threadLabel = stringConstants[intConstants[1]];
                  }

                  Config.dbg(new StringBuilder(stringConstants[intConstants[6]]).append(threadLabel).append(stringConstants[intConstants[0]]).append(count).append(stringConstants[intConstants[5]]).toString());
               }
            }
         }
      }
   }

   private static boolean isAtLeast(int value, int threshold) {
      return value >= threshold;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean isSame(Object a, Object b) {
      return a == b;
   }

   private static int[] intConstants;
   private static String[] stringConstants;

   static {
      initInts();
      initStrings();
   }

   private static void initInts() {
      intConstants = new int[9];
      intConstants[0] = 3;
      intConstants[1] = 1;
      intConstants[2] = 16;
      intConstants[3] = 512;
      intConstants[4] = 0;
      intConstants[5] = 4;
      intConstants[6] = 2;
      intConstants[7] = 5;
      intConstants[8] = 8;
   }

   // The debug message parts are stored encrypted and decrypted once at class load
   private static void initStrings() {
      stringConstants = new String[intConstants[7]];
      stringConstants[intConstants[4]] = decryptBlowfish("", "");
      stringConstants[intConstants[1]] = decryptBlowfish("", "");
      stringConstants[intConstants[6]] = decryptDes("Xkpy2TvB4N3K8iIpg2HSnQ==", "APfnn");
      stringConstants[intConstants[0]] = decryptBlowfish("", "");
      stringConstants[intConstants[5]] = decryptDes("viEL7vDbZXQ=", "RwsrY");
   }

   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher c = Cipher.getInstance("DES");
         c.init(intConstants[6], k);
         return new String(c.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   private static String decryptBlowfish(String data, String key) {
      try {
         SecretKeySpec k = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher c = Cipher.getInstance("Blowfish");
         c.init(intConstants[6], k);
         return new String(c.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }
}
