// Stand-in for the game host (not rebuilt): the furnace screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiFurnace extends GuiContainer {
}
