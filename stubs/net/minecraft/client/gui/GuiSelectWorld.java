// Stand-in for the game host (not rebuilt): the singleplayer screen; its one button starts the integrated server, creates a world with the player in it and shows the game.
package net.minecraft.client.gui;

import java.io.IOException;

public class GuiSelectWorld extends GuiScreen {
    protected GuiScreen parentScreen;

    public GuiSelectWorld(GuiScreen parentScreenIn) {
        this.parentScreen = parentScreenIn;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height - 52, "Create New World"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 0) {
            this.mc.launchIntegratedServer();
            this.mc.displayGuiScreen(null);
        }
    }
}
