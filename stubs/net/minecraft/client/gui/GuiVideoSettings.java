// Stand-in for the game host (not rebuilt): Video Settings, with one button for each of the client's settings screens and one for the shaders screen; Done goes back.
package net.minecraft.client.gui;

import java.io.IOException;

import net.elravan.gui.GuiAnimationSettingsOF;
import net.elravan.gui.GuiDetailSettingsOF;
import net.elravan.gui.GuiOtherSettingsOF;
import net.elravan.gui.GuiPerformanceSettingsOF;
import net.elravan.gui.GuiQualitySettingsOF;
import net.elravan.shaders.gui.GuiShaders;
import net.minecraft.client.settings.GameSettings;

/**
 * Each of the six options buttons opens one of the client's settings screens, laid out in two
 * columns 160 apart with rows 21 apart. Done saves the options and returns to the parent screen.
 */
public class GuiVideoSettings extends GuiScreen {
    private final GuiScreen parentGuiScreen;
    private final GameSettings guiGameSettings;

    public GuiVideoSettings(GuiScreen parentScreenIn, GameSettings gameSettingsIn) {
        this.parentGuiScreen = parentScreenIn;
        this.guiGameSettings = gameSettingsIn;
    }

    /** A button's width, which the host keeps to itself. */
    public static int getButtonWidth(GuiButton button) {
        return button.width;
    }

    public static int getButtonHeight(GuiButton button) {
        return button.height;
    }

    @Override
    public void initGui() {
        int x = this.width / 2 - 155;
        int y = this.height / 6 + 21 * 4 - 12;
        this.buttonList.add(new GuiOptionButton(101, x, y, "Quality..."));
        this.buttonList.add(new GuiOptionButton(102, x + 160, y, "Details..."));
        this.buttonList.add(new GuiOptionButton(103, x, y + 21, "Performance..."));
        this.buttonList.add(new GuiOptionButton(104, x + 160, y + 21, "Animations..."));
        this.buttonList.add(new GuiOptionButton(105, x, y + 42, "Other..."));
        this.buttonList.add(new GuiOptionButton(106, x + 160, y + 42, "Shaders..."));
        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, "Done"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        switch (button.id) {
            case 101:
                this.mc.displayGuiScreen(new GuiQualitySettingsOF(this, this.guiGameSettings));
                break;
            case 102:
                this.mc.displayGuiScreen(new GuiDetailSettingsOF(this, this.guiGameSettings));
                break;
            case 103:
                this.mc.displayGuiScreen(new GuiPerformanceSettingsOF(this, this.guiGameSettings));
                break;
            case 104:
                this.mc.displayGuiScreen(new GuiAnimationSettingsOF(this, this.guiGameSettings));
                break;
            case 105:
                this.mc.displayGuiScreen(new GuiOtherSettingsOF(this, this.guiGameSettings));
                break;
            case 106:
                this.mc.displayGuiScreen(new GuiShaders(this, this.guiGameSettings));
                break;
            case 200:
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parentGuiScreen);
                break;
            default:
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // In the GuiScreen stub, drawDefaultBackground has an empty body, so nothing is drawn
        // behind the title and buttons. Minecraft's version draws a dark overlay in a world, or
        // the dirt background otherwise.
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Video Settings", this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
