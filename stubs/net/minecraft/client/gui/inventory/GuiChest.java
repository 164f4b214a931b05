// Stand-in for the game host (not rebuilt): the chest screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiChest extends GuiContainer {
}
