// Stand-in for the game host (not rebuilt): the item renderer; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.item.ItemStack;

public class RenderItem {
    public void renderItemAndEffectIntoGUI(ItemStack stack, int xPosition, int yPosition) {
    }
}
