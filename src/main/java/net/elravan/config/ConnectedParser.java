package net.elravan.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.src.Config;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Parses the values of resource-pack properties files: names and folders of the files, block lists,
 * number lists, biome lists and ranges. Problems are logged as warnings under the context given.
 */
public class ConnectedParser
{
    private final String context;

    public ConnectedParser(String context)
    {
        this.context = context;
    }

    /** The file name without its folder and extension: "a/b/cow.properties" gives "cow". */
    public String parseName(String path)
    {
        // With no slash, lastIndexOf gives -1 and the whole path is kept.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /** The folder of the file: "a/b/cow.properties" gives "a/b", a bare name gives "". */
    public String parseBasePath(String path)
    {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(0, slash) : "";
    }

    /**
     * Blocks separated by spaces, each a registered block name (with or without its domain) or a
     * numeric id, optionally followed by ":" and metadata values ("stone", "minecraft:glass:0,2",
     * "20:1-3"). Unknown blocks are skipped with a warning; null when none is left.
     */
    public MatchBlock[] parseMatchBlocks(String propMatchBlocks)
    {
        if (propMatchBlocks == null)
        {
            return null;
        }

        List<MatchBlock> list = new ArrayList<>();
        String[] tokens = Config.tokenize(propMatchBlocks, " ");

        for (String token : tokens)
        {
            MatchBlock matchBlock = this.parseMatchBlock(token);

            if (matchBlock != null)
            {
                list.add(matchBlock);
            }
        }

        return list.isEmpty() ? null : list.toArray(new MatchBlock[list.size()]);
    }

    private MatchBlock parseMatchBlock(String token)
    {
        String[] parts = Config.tokenize(token, ":");
        String blockName;
        int metaStart;

        // The first two parts join as "domain:name" only when the second is not a number:
        // "minecraft:glass:0,2" gives "minecraft:glass" with metadata "0,2", while "stone:3" keeps
        // "stone" with metadata "3".
        if (parts.length > 1 && !isNumber(parts[0]) && !Character.isDigit(parts[1].charAt(0)))
        {
            blockName = parts[0] + ":" + parts[1];
            metaStart = 2;
        }
        else
        {
            blockName = parts[0];
            metaStart = 1;
        }

        int blockId;

        if (isNumber(blockName))
        {
            // isNumber has checked the digits; -1 is the fallback passed for a value that still
            // fails to parse, and the check below rejects it.
            blockId = Config.parseInt(blockName, -1);
        }
        else
        {
            Block block = Block.getBlockFromName(blockName);

            if (block == null)
            {
                this.warn("Block not found for name: " + blockName);
                return null;
            }

            blockId = Block.getIdFromBlock(block);
        }

        if (blockId < 0)
        {
            this.warn("Invalid block: " + token);
            return null;
        }

        // No metadata part: only the id is given to MatchBlock.
        if (parts.length <= metaStart)
        {
            return new MatchBlock(blockId);
        }

        // More than one part after the name, such as "20:1:2", is rejected.
        if (parts.length > metaStart + 1)
        {
            this.warn("Invalid block: " + token);
            return null;
        }

        int[] metadatas = this.parseIntList(parts[metaStart]);

        if (metadatas == null)
        {
            return null;
        }

        for (int metadata : metadatas)
        {
            // Metadata fits in four bits, so 0 to 15; isNumber allows no minus sign, so values are
            // never negative.
            if (metadata > 15)
            {
                this.warn("Invalid metadata: " + metadata + " in " + token);
                return null;
            }
        }

        return new MatchBlock(blockId, metadatas);
    }

    /**
     * Numbers and ranges ("3-5") separated by spaces or commas, ranges written out in full; null,
     * with a warning, when any part is not one.
     */
    public int[] parseIntList(String str)
    {
        if (str == null)
        {
            return null;
        }

        List<Integer> list = new ArrayList<>();

        // "1-3,7" expands to 1 2 3 7; duplicates are kept, and ranges are expanded one number at a
        // time.
        for (String token : Config.tokenize(str, " ,"))
        {
            RangeInt range = this.parseRangeInt(token);

            if (range == null)
            {
                return null;
            }

            for (int i = range.getMin(); i <= range.getMax(); ++i)
            {
                list.add(i);
            }
        }

        int[] result = new int[list.size()];

        for (int i = 0; i < result.length; ++i)
        {
            result[i] = list.get(i);
        }

        return result;
    }

    /** Ranges ("3-5") and single numbers separated by spaces; null, with a warning, when any part is not one. */
    public RangeListInt parseRangeListInt(String str)
    {
        if (str == null)
        {
            return null;
        }

        RangeListInt rangeList = new RangeListInt();

        // Unlike parseIntList, only spaces separate here, so "1,3" is one token and fails.
        for (String token : Config.tokenize(str, " "))
        {
            RangeInt range = this.parseRangeInt(token);

            if (range == null)
            {
                return null;
            }

            rangeList.addRange(range);
        }

        return rangeList;
    }

    private RangeInt parseRangeInt(String token)
    {
        // The first dash splits min from max, so negative numbers cannot be written: "-5" has an
        // empty min and fails.
        int dash = token.indexOf('-');
        String minText = dash >= 0 ? token.substring(0, dash) : token;
        String maxText = dash >= 0 ? token.substring(dash + 1) : token;

        if (!isNumber(minText) || !isNumber(maxText))
        {
            this.warn("Invalid number or range: " + token);
            return null;
        }

        // Digits alone pass isNumber, so a value above Integer.MAX_VALUE relies on the -1
        // fallback.
        int min = Config.parseInt(minText, -1);
        int max = Config.parseInt(maxText, -1);

        // A reversed range such as "5-3" is rejected, not swapped.
        if (min > max)
        {
            this.warn("Invalid range: " + token);
            return null;
        }

        return new RangeInt(min, max);
    }

    /** Biome names separated by spaces, matched without regard to case and inner spaces; unknown names are skipped with a warning. */
    public BiomeGenBase[] parseBiomes(String str)
    {
        if (str == null)
        {
            return null;
        }

        List<BiomeGenBase> list = new ArrayList<>();

        for (String token : Config.tokenize(str, " "))
        {
            BiomeGenBase biome = findBiome(token);

            if (biome == null)
            {
                this.warn("Biome not found: " + token);
            }
            else
            {
                list.add(biome);
            }
        }

        // Unlike parseMatchBlocks, a list with no known names gives an empty array, not null.
        return list.toArray(new BiomeGenBase[list.size()]);
    }

    private static BiomeGenBase findBiome(String name)
    {
        // "Extreme Hills" and "extremehills" both give the key "extremehills".
        String key = name.replace(" ", "").toLowerCase();

        for (BiomeGenBase biome : BiomeGenBase.BIOME_ID_MAP.values())
        {
            // The first biome in the map with that key wins.
            if (biome.biomeName != null && biome.biomeName.replace(" ", "").toLowerCase().equals(key))
            {
                return biome;
            }
        }

        return null;
    }

    private static boolean isNumber(String str)
    {
        if (str.isEmpty())
        {
            return false;
        }

        for (int i = 0; i < str.length(); ++i)
        {
            // Character.isDigit also accepts digits of scripts other than Latin.
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    private void warn(String message)
    {
        Config.warn(this.context + ": " + message);
    }
}
