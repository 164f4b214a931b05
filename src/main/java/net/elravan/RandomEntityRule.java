/*
 * Built from one rule's entries of a properties file. isValid rejects the rule when its texture
 * list is missing or empty, its weights do not line up, or a numbered texture is absent from the
 * resources. matches tests an entity's spawn biome, spawn height, health and name against
 * whichever limits are set. getTextureLocation turns a random id into one of the rule's textures
 * and expects isValid to have passed.
 */
package net.elravan;

import java.util.Properties;

import net.minecraft.src.Config;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;
import net.elravan.config.ConnectedParser;
import net.elravan.config.Matches;
import net.elravan.config.RangeListInt;

/**
 * One numbered rule of a random-texture properties file. Its value lists texture numbers (1 is the
 * entity's own texture, N above 1 the base texture with N before its extension); the optional
 * entries "weights.N", "biomes.N", "heights.N", "health.N" and "name.N" of the same number weigh
 * the textures and limit the entities the rule applies to.
 */
public class RandomEntityRule {
   private final String pathProps;
   private final int index;
   private final int[] textures;
   private final ResourceLocation[] resourceLocations;
   private final int[] weights;
   private int sumWeights;
   private final BiomeGenBase[] biomes;
   private final RangeListInt heights;
   private final RangeListInt health;
   private final String name;

   public RandomEntityRule(Properties props, String pathProps, ResourceLocation baseLocation, int index, String valTextures, ConnectedParser parser) {
      this.pathProps = pathProps;
      this.index = index;
      // Ranges are expanded, so "1-3 5" gives textures 1, 2, 3 and 5; an unparsable value gives
      // null.
      this.textures = parser.parseIntList(valTextures);
      // Locations are built only when the list parsed; isValid checks textures for null before it
      // walks this array.
      this.resourceLocations = this.textures == null ? null : makeLocations(baseLocation, this.textures);
      this.weights = parser.parseIntList(props.getProperty("weights." + index));
      this.biomes = parser.parseBiomes(props.getProperty("biomes." + index));
      this.heights = parser.parseRangeListInt(props.getProperty("heights." + index));
      this.health = parser.parseRangeListInt(props.getProperty("health." + index));
      this.name = props.getProperty("name." + index);

      if (this.weights != null) {
         for (int weight : this.weights) {
            // Without weights the sum stays 0; isValid rejects a sum of 0 or less because
            // getTextureLocation uses it as the modulus.
            this.sumWeights += weight;
         }
      }
   }

   private static ResourceLocation[] makeLocations(ResourceLocation baseLocation, int[] textures) {
      ResourceLocation[] locations = new ResourceLocation[textures.length];
      String path = baseLocation.getResourcePath();
      int dot = path.lastIndexOf('.');
      // The number goes before the last dot: "textures/entity/cow/cow.png" with texture 3 gives
      // "textures/entity/cow/cow3.png", and a path with no dot gets the number at its end.
      String stem = dot >= 0 ? path.substring(0, dot) : path;
      String extension = dot >= 0 ? path.substring(dot) : "";

      for (int i = 0; i < textures.length; ++i) {
         int texture = textures[i];
         // Numbers 0 and 1 both get null; every other location keeps the base location's domain.
         locations[i] = texture <= 1 ? null : new ResourceLocation(baseLocation.getResourceDomain(), stem + texture + extension);
      }

      return locations;
   }

   public boolean isValid(String path) {
      if (this.textures == null || this.textures.length == 0) {
         Config.warn("Invalid textures for rule " + this.index + " in " + path);
         return false;
      }

      // Weights pair one to one with the expanded textures, so "1-3" needs three weights.
      if (this.weights != null && (this.weights.length != this.textures.length || this.sumWeights <= 0)) {
         Config.warn("Weights do not fit the textures of rule " + this.index + " in " + path);
         return false;
      }

      for (ResourceLocation location : this.resourceLocations) {
         // Null entries stand for the given location and need no resource check.
         if (location != null && !Config.hasResource(location)) {
            Config.warn("Texture not found: " + location.getResourcePath() + " (" + this.pathProps + ")");
            return false;
         }
      }

      return true;
   }

   public boolean matches(IRandomEntity randomEntity) {
      // An unset (null) limit passes; every set limit must hold for a match.
      if (this.biomes != null && !Matches.biome(randomEntity.getSpawnBiome(), this.biomes)) {
         return false;
      }

      if (this.heights != null) {
         BlockPos pos = randomEntity.getSpawnPosition();

         // An entity without a known spawn position fails any height limit.
         if (pos == null || !this.heights.isInRange(pos.getY())) {
            return false;
         }
      }

      if (this.health != null && !this.health.isInRange(randomEntity.getHealth())) {
         return false;
      }

      // The name must match exactly, case included.
      return this.name == null || this.name.equals(randomEntity.getName());
   }

   /** The texture chosen for the random id: by the weights when given, else evenly. Texture 1 is the given location. */
   public ResourceLocation getTextureLocation(ResourceLocation loc, int randomId) {
      int i = 0;

      if (this.weights == null) {
         // Even choice by remainder: textures 1, 2, 3 and randomId 7 give index 1, which is
         // texture 2.
         i = randomId % this.textures.length;
      } else {
         int r = randomId % this.sumWeights;

         // Walks the weights cumulatively. Weights 5, 3, 2 (sum 10) and randomId 17 give r 7.
         // Since 7 is at least 5, subtracting leaves 2 at index 1. Then 2 is below 3, so the
         // second texture is chosen.
         while (r >= this.weights[i]) {
            r -= this.weights[i];
            ++i;
         }
      }

      ResourceLocation location = this.resourceLocations[i];
      return location == null ? loc : location;
   }
}
