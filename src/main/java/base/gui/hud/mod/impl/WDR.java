/*
 * Screen with no behaviour beyond what GuiScreen itself gives.
 */
package base.gui.hud.mod.impl;

import net.minecraft.client.gui.GuiScreen;

public class WDR extends GuiScreen {
}
