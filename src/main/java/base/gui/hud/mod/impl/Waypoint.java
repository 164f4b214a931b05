/*
 * Empty screen type that only inherits GuiScreen.
 */
package base.gui.hud.mod.impl;

import net.minecraft.client.gui.GuiScreen;

public class Waypoint extends GuiScreen {
}
