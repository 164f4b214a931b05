// Stand-in for the game host (not rebuilt): the dispenser screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiDispenser extends GuiContainer {
}
