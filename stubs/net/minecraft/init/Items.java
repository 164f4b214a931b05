// Stand-in for the game host (not rebuilt): the items the client names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item diamond_helmet = new Item().setMaxDamage(363);
    public static final Item diamond_chestplate = new Item().setMaxDamage(528);
    public static final Item diamond_leggings = new Item().setMaxDamage(495);
    public static final Item diamond_boots = new Item().setMaxDamage(429);
    public static final Item arrow = new Item();
}
