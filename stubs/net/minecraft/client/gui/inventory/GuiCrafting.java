// Stand-in for the game host (not rebuilt): the crafting table screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiCrafting extends GuiContainer {
}
