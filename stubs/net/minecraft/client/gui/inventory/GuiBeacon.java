// Stand-in for the game host (not rebuilt): the beacon screen, as a type only.
package net.minecraft.client.gui.inventory;

public class GuiBeacon extends GuiContainer {
}
