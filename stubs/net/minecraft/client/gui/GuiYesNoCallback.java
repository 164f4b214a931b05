// Stand-in for the game host (not rebuilt): the screen a yes/no question answers to.
package net.minecraft.client.gui;

public interface GuiYesNoCallback {
    void confirmClicked(boolean result, int id);
}
