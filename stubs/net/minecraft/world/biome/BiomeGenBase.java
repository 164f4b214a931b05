// Stand-in for the game host (not rebuilt): a biome, by its id and name, and the few biomes of the host by name.
package net.minecraft.world.biome;

import java.util.HashMap;
import java.util.Map;

public class BiomeGenBase {
    public static final Map<String, BiomeGenBase> BIOME_ID_MAP = new HashMap<>();
    public static final BiomeGenBase ocean = new BiomeGenBase(0).setBiomeName("Ocean");
    public static final BiomeGenBase plains = new BiomeGenBase(1).setBiomeName("Plains");
    public static final BiomeGenBase desert = new BiomeGenBase(2).setBiomeName("Desert");

    public final int biomeID;
    public String biomeName;

    public BiomeGenBase(int id) {
        this.biomeID = id;
    }

    public BiomeGenBase setBiomeName(String name) {
        this.biomeName = name;
        BIOME_ID_MAP.put(name, this);
        return this;
    }
}
