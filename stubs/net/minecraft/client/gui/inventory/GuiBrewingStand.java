// Stand-in for the game host (not rebuilt): the brewing stand screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiBrewingStand extends GuiContainer {
}
