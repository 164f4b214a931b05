// Stand-in for the game host (not rebuilt): an item kind, found by name or id; damageable where it has a maximum damage.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;

public class Item {
    private static Map<ResourceLocation, Item> itemRegistry;
    private static Map<Integer, Item> itemsById;
    private int maxDamage;

    /** An item by its name ("arrow", "minecraft:arrow") or its numeric id; null when unknown. */
    public static Item getByNameOrId(String id) {
        // Only these five items are known here; the game registers every item.
        if (itemRegistry == null) {
            itemRegistry = new HashMap<ResourceLocation, Item>();
            itemsById = new HashMap<Integer, Item>();
            registerItem(262, "arrow", Items.arrow);
            registerItem(310, "diamond_helmet", Items.diamond_helmet);
            registerItem(311, "diamond_chestplate", Items.diamond_chestplate);
            registerItem(312, "diamond_leggings", Items.diamond_leggings);
            registerItem(313, "diamond_boots", Items.diamond_boots);
        }
        Item item = itemRegistry.get(new ResourceLocation(id));
        if (item == null) {
            try {
                item = itemsById.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return item;
    }

    private static void registerItem(int id, String name, Item item) {
        itemRegistry.put(new ResourceLocation(name), item);
        itemsById.put(id, item);
    }

    public Item setMaxDamage(int maxDamageIn) {
        this.maxDamage = maxDamageIn;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public boolean isDamageable() {
        return this.maxDamage > 0;
    }
}
