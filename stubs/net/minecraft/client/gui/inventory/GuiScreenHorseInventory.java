// Stand-in for the game host (not rebuilt): the horse inventory screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiScreenHorseInventory extends GuiContainer {
}
