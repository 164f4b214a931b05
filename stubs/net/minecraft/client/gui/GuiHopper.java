// Stand-in for the game host (not rebuilt): the hopper screen, as a type only.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiHopper extends GuiContainer {
}
