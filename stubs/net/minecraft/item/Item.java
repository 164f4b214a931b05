// Stand-in for the game host (not rebuilt): an item kind; damageable where it has a maximum damage.
package net.minecraft.item;

public class Item {
    private int maxDamage;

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
