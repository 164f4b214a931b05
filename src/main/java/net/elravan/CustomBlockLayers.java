/*
 * Assigns custom world render layers to block ids and looks up the layer for a block state.
 * update() clears the table, reads layer lists from a properties resource and, when shaders are
 * on, from the shader block-layer properties, then builds the array only if any id was set.
 * readLayers tries one key per layer, and readLayer parses each value into match blocks and writes
 * the layer at each block id. getRenderLayer reads that array with no parsing. The static
 * initializer must build the constants table before the string table, because the string table is
 * sized and indexed through it.
 */
package net.elravan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.src.Config;
import net.minecraft.util.EnumWorldBlockLayer;
import net.elravan.config.ConnectedParser;
import net.elravan.config.MatchBlock;
import net.elravan.shaders.BlockAliases;
import net.elravan.util.PropertiesOrdered;
import net.elravan.util.ResUtils;

public class CustomBlockLayers {
   /**
    * Indexed by block id; null slots mean no custom layer, and the whole array stays null until
    * update() collects at least one entry.
    */
   private static EnumWorldBlockLayer[] renderLayers;
   // Decrypted string table, filled in the static initializer
   private static String[] strings;
   /**
    * Integer table used as indexes into strings, as a loop start, as a list growth offset and as a
    * length.
    */
   private static int[] constants;
   /**
    * Reset on every update() and set again only when at least one layer was assigned.
    */
   public static boolean active;

   static {
      // Must run first: initStrings reads constants[12] for the array size and every other entry
      // as an index.
      initConstants();
      initStrings();
      renderLayers = null;
      active = constants[0] != 0;
   }

   /**
    * Returns null for opaque cubes, for states that are not BlockStateBase, for id 0 or below and
    * for ids past the array, so callers treat null as no override.
    */
   public static EnumWorldBlockLayer getRenderLayer(IBlockState blockState) {
      if (isNull(renderLayers)) {
         return null;
      } else if (isNonZero(blockState.getBlock().isOpaqueCube() ? 1 : 0)) {
         return null;
      } else if (isZero(blockState instanceof BlockStateBase ? 1 : 0)) {
         return null;
      } else {
         BlockStateBase stateBase = (BlockStateBase)blockState;
         int blockId = stateBase.getBlockId();
         EnumWorldBlockLayer layer;
         // An id of 5 with an array of length 5 falls outside and gets null, as does any id when
         // no layer file listed ids that high.
         if (isPositive(blockId) && isLessThan(blockId, renderLayers.length)) {
            layer = renderLayers[blockId];
         } else {
            layer = null;
         }

         return layer;
      }
   }

   public static boolean isActive() {
      return active;
   }

   public static void update() {
      // Cleared up front so a missing or empty source leaves no stale table from an earlier call.
      renderLayers = null;
      active = constants[0] != 0;
      List<EnumWorldBlockLayer> layers = new ArrayList<>();
      String path = strings[constants[0]];
      Properties props = ResUtils.readProperties(path, strings[constants[1]]);
      if (isNotNull(props)) {
         readLayers(path, props, layers);
      }

      // Shader properties are read after the main file into the same list, so for a shared id the
      // shader entry wins, after a warning.
      if (isNonZero(Config.isShaders() ? 1 : 0)) {
         PropertiesOrdered shaderProps = BlockAliases.getBlockLayerPropertes();
         if (isNotNull(shaderProps)) {
            String shaderPath = strings[constants[2]];
            readLayers(shaderPath, shaderProps, layers);
         }
      }

      if (isZero(layers.isEmpty() ? 1 : 0)) {
         renderLayers = layers.toArray(new EnumWorldBlockLayer[layers.size()]);
         active = constants[1] != 0;
      }
   }

   /**
    * The four layers are read in a fixed order; a block listed under two layers ends with the
    * later one.
    */
   private static void readLayers(String path, Properties props, List<EnumWorldBlockLayer> layers) {
      Config.dbg(strings[constants[3]] + path);
      readLayer(strings[constants[4]], EnumWorldBlockLayer.SOLID, props, layers);
      readLayer(strings[constants[5]], EnumWorldBlockLayer.CUTOUT, props, layers);
      readLayer(strings[constants[6]], EnumWorldBlockLayer.CUTOUT_MIPPED, props, layers);
      readLayer(strings[constants[7]], EnumWorldBlockLayer.TRANSLUCENT, props, layers);
   }

   private static void readLayer(String name, EnumWorldBlockLayer layer, Properties props, List<EnumWorldBlockLayer> layers) {
      // The property key is a fixed prefix joined to the layer name passed by readLayers.
      String key = strings[constants[8]] + name;
      String value = props.getProperty(key);
      if (isNotNull(value)) {
         ConnectedParser parser = new ConnectedParser(strings[constants[9]]);
         MatchBlock[] matchBlocks = parser.parseMatchBlocks(value);
         if (isNotNull(matchBlocks)) {
            for(int i = constants[0]; !isAtLeast(i, matchBlocks.length); ++i) {
               MatchBlock matchBlock = matchBlocks[i];
               int blockId = matchBlock.getBlockId();
               if (isPositive(blockId)) {
                  // Pads with nulls until index blockId exists; with 3 entries and blockId 5 it
                  // adds three nulls to reach size 6.
                  while(!isAtLeast(layers.size(), blockId + constants[1])) {
                     layers.add(null);
                  }

                  // A slot already filled means the id was listed before; a warning is logged and
                  // the new layer overwrites it.
                  if (isNotNull(layers.get(blockId))) {
                     Config.warn(strings[constants[10]] + blockId + strings[constants[11]] + name);
                  }

                  layers.set(blockId, layer);
               }
            }
         }
      }

   }

   /**
    * Each entry is a fixed int built from constant expressions.
    */
   private static void initConstants() {
      constants = new int[13];
      constants[0] = (42 + 69 - 47 + 113 ^ 12 + 102 - 60 + 81) & (41 + 64 - 98 + 131 ^ 168 + 79 - 185 + 126 ^ -" ".length());
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = "   ".length();
      constants[4] = 32 + 94 - -5 + 15 ^ 10 + 142 - 76 + 74;
      constants[5] = 0xC ^ 0x9;
      constants[6] = 0x56 ^ 0x50;
      constants[7] = 108 + 31 - 85 + 114 ^ 140 + 51 - 31 + 15;
      constants[8] = 0x1E ^ 0x16;
      constants[9] = 0xA0 ^ 0xA9;
      constants[10] = 0x2F ^ 0x2B ^ (0x7E ^ 0x70);
      constants[11] = 69 + 18 - -18 + 55 ^ 163 + 20 - 16 + 4;
      constants[12] = 0x8F ^ 0x83;
   }

   /**
    * A failed AES or DES decrypt leaves null in that slot, since those helpers return null on any
    * exception.
    */
   private static void initStrings() {
      strings = new String[constants[12]];
      strings[constants[0]] = decryptAes("", "");
      strings[constants[1]] = decryptDes("", "");
      strings[constants[2]] = decryptXor("", "");
      strings[constants[3]] = decryptAes("", "");
      strings[constants[4]] = decryptXor("", "");
      strings[constants[5]] = decryptAes("", "");
      strings[constants[6]] = decryptAes("", "");
      strings[constants[7]] = decryptAes("", "");
      strings[constants[8]] = decryptAes("", "");
      strings[constants[9]] = decryptXor("", "");
      strings[constants[10]] = decryptAes("", "");
      strings[constants[11]] = decryptAes("", "");
   }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   /**
    * The key is the message digest of the UTF-8 key string; the Base64 input is decoded before the
    * cipher runs, and any failure prints a stack trace and yields null.
    */
   private static String decryptAes(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Base64-decodes the input, then XORs each char with the key's chars in turn, wrapping around
    * the key by modulo.
    */
   private static String decryptXor(String encrypted, String key) {
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encrypted.toCharArray();
      int length = chars.length;
      int i = constants[0];

      while(isLessThan(i, length)) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         // The digest is cut to a fixed length taken from the constants table to fit the DES key.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
