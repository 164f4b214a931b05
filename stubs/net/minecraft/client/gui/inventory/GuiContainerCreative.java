// Stand-in for the game host (not rebuilt): the creative inventory screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiContainerCreative extends GuiContainer {
}
