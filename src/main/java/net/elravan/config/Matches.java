/*
 * Static membership tests for config rules. Each one checks whether a biome, block, block id,
 * sprite or metadata value appears in an optional list. A null list means the rule sets no limit
 * and always matches. An empty list never matches. Scanning stops at the first hit.
 */
package net.elravan.config;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.biome.BiomeGenBase;

public class Matches
{
  /**
   * Slot 0 holds 1 and slot 1 holds 0; comparing them with 0 gives the true and false results, and
   * slot 1 also serves as the loop start.
   */
  private static int[] intConstants;
  
  static
  {
    initIntConstants();
  }
  
  private static void initIntConstants()
  {
    intConstants = new int[2];
    intConstants[0] = 1;
    intConstants[1] = 0;
  }
  
  private static boolean isNull(Object o)
  {
    return o == null;
  }
  
  private static boolean intEquals(int value, int current)
  {
    return value == current;
  }
  
  private static boolean isNonZero(int i)
  {
    return i != 0;
  }
  
  private static boolean refEquals(Object ref, Object current)
  {
    return ref == current;
  }
  
  private static boolean isGreaterOrEqual(int value, int current)
  {
    return value >= current;
  }
  
  /**
   * Compares biomes by reference identity, not equals, so only the very same instance counts.
   */
  public static boolean biome(BiomeGenBase biome, BiomeGenBase[] biomes)
  {
    if (isNull(biomes)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, biomes.length); i++)
    {
      BiomeGenBase listedBiome = biomes[i];
      if (refEquals(listedBiome, biome)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
  
  /**
   * Defers to each MatchBlock's own matches test on the block state; a null element in the array
   * would throw.
   */
  public static boolean block(BlockStateBase blockState, MatchBlock[] matchBlocks)
  {
    if (isNull(matchBlocks)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, matchBlocks.length); i++)
    {
      MatchBlock matchBlock = matchBlocks[i];
      if (isNonZero(matchBlock.matches(blockState) ? 1 : 0)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
  
  /**
   * Compares only the block id, ignoring any metadata limits a MatchBlock may hold.
   */
  public static boolean blockId(int blockId, MatchBlock[] matchBlocks)
  {
    if (isNull(matchBlocks)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, matchBlocks.length); i++)
    {
      MatchBlock matchBlock = matchBlocks[i];
      if (intEquals(matchBlock.getBlockId(), blockId)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
  
  /**
   * Compares sprites by reference, so a different sprite object with the same name does not match.
   */
  public static boolean sprite(TextureAtlasSprite sprite, TextureAtlasSprite[] sprites)
  {
    if (isNull(sprites)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, sprites.length); i++)
    {
      TextureAtlasSprite listedSprite = sprites[i];
      if (refEquals(listedSprite, sprite)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
  
  /**
   * Like block(BlockStateBase, ...) but passes raw id and metadata to each MatchBlock.
   */
  public static boolean block(int blockId, int metadata, MatchBlock[] matchBlocks)
  {
    if (isNull(matchBlocks)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, matchBlocks.length); i++)
    {
      MatchBlock matchBlock = matchBlocks[i];
      if (isNonZero(matchBlock.matches(blockId, metadata) ? 1 : 0)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
  
  /**
   * Plain value search; e.g. metadata 3 in {0, 3} returns true at index 1.
   */
  public static boolean metadata(int metadata, int[] metadatas)
  {
    if (isNull(metadatas)) {
      return intConstants[0] != 0;
    }
    for (int i = intConstants[1]; !isGreaterOrEqual(i, metadatas.length); i++)
    {
      int listedMetadata = metadatas[i];
      if (intEquals(listedMetadata, metadata)) {
        return intConstants[0] != 0;
      }
    }
    return intConstants[1] != 0;
  }
}
