// Stand-in for the game host (not rebuilt): an enchantment, found by its name (resource location) with its numeric id.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Only three enchantments exist here, so other names give null, unlike the game's full registry.
 */
public class Enchantment {
    private static final Map<ResourceLocation, Enchantment> locationEnchantments = new HashMap<ResourceLocation, Enchantment>();
    public static final Enchantment protection = new Enchantment(0, new ResourceLocation("protection"));
    public static final Enchantment sharpness = new Enchantment(16, new ResourceLocation("sharpness"));
    public static final Enchantment efficiency = new Enchantment(32, new ResourceLocation("efficiency"));
    public final int effectId;

    protected Enchantment(int enchID, ResourceLocation enchName) {
        this.effectId = enchID;
        locationEnchantments.put(enchName, this);
    }

    public static Enchantment getEnchantmentByLocation(String location) {
        return locationEnchantments.get(new ResourceLocation(location));
    }
}
