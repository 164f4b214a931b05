// Stand-in for the game host (not rebuilt): the multiplayer screen; no servers, a button back.
package net.minecraft.client.gui;

import java.io.IOException;

public class GuiMultiplayer extends GuiScreen {
    private final GuiScreen parentScreen;

    public GuiMultiplayer(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height - 28, "Cancel"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 0) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }
}
