// Stand-in for the game host (not rebuilt): a screen showing a container's slots, as a type only.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;

public abstract class GuiContainer extends GuiScreen {
}
