// Stand-in for the game host (not rebuilt): a player's inventory: its four armour slots, boots first.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public ItemStack[] armorInventory = new ItemStack[4];
    public EntityPlayer player;

    public InventoryPlayer(EntityPlayer playerIn) {
        this.player = playerIn;
    }
}
