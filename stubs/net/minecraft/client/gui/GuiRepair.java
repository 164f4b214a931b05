// Stand-in for the game host (not rebuilt): the anvil screen, as a type only.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiRepair extends GuiContainer {
}
