// Stand-in for the game host (not rebuilt): a stack of an item with its size and damage.
package net.minecraft.item;

public final class ItemStack {
    public int stackSize;
    private final Item item;
    private int itemDamage;

    public ItemStack(Item itemIn) {
        this(itemIn, 1);
    }

    public ItemStack(Item itemIn, int amount) {
        this.item = itemIn;
        this.stackSize = amount;
    }

    public Item getItem() {
        return this.item;
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage();
    }

    public int getItemDamage() {
        return this.itemDamage;
    }

    public void setItemDamage(int meta) {
        // A negative damage is kept here; the game stores 0.
        this.itemDamage = meta;
    }
}
