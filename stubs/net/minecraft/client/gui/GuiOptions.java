// Stand-in for the game host (not rebuilt): the options screen; Video Settings opens the video settings, Done goes back.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.settings.GameSettings;

/**
 * Only two buttons are laid out here, while Minecraft's options screen also lays out sliders and
 * buttons for its other options and screens.
 */
public class GuiOptions extends GuiScreen {
    private final GuiScreen lastScreen;
    private final GameSettings settings;

    public GuiOptions(GuiScreen parentScreen, GameSettings gameSettingsIn) {
        this.lastScreen = parentScreen;
        this.settings = gameSettingsIn;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(101, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, "Video Settings..."));
        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, "Done"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 101) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(new GuiVideoSettings(this, this.settings));
        }
        if (button.id == 200) {
            this.mc.displayGuiScreen(this.lastScreen);
        }
    }
}
