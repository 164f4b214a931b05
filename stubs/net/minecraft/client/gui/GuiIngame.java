// Stand-in for the game host (not rebuilt): the in-game overlay; it draws the client's enabled HUD mods while the HUD editor is closed.
package net.minecraft.client.gui;

import base.Client;
import base.gui.hud.HUDConfigScreen;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    private final Minecraft mc;

    public GuiIngame(Minecraft mcIn) {
        this.mc = mcIn;
    }

    public void renderGameOverlay(float partialTicks) {
        // Draws none of the vanilla HUD.
        if (!(this.mc.currentScreen instanceof HUDConfigScreen)) {
            Client.INSTANCE.hudManager.renderMods();
        }
    }
}
