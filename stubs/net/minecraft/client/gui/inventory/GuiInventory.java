// Stand-in for the game host (not rebuilt): the player inventory screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiInventory extends GuiContainer {
}
