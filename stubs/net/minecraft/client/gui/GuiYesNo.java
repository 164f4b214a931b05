// Stand-in for the game host (not rebuilt): a yes/no question of two lines; Yes (id 0) or No (id 1) answers the parent with the question's id.
package net.minecraft.client.gui;

import java.io.IOException;

/**
 * Its labels are fixed English words, while Minecraft's are translated. It also lacks Minecraft's
 * button delay, which can keep both answers disabled for a set number of ticks.
 */
public class GuiYesNo extends GuiScreen {
    protected GuiYesNoCallback parentScreen;
    protected String messageLine1;
    private final String messageLine2;
    protected int parentButtonClickedId;

    public GuiYesNo(GuiYesNoCallback parent, String line1, String line2, int id) {
        this.parentScreen = parent;
        this.messageLine1 = line1;
        this.messageLine2 = line2;
        this.parentButtonClickedId = id;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiOptionButton(0, this.width / 2 - 155, this.height / 6 + 96, "Yes"));
        this.buttonList.add(new GuiOptionButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, "No"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        this.parentScreen.confirmClicked(button.id == 0, this.parentButtonClickedId);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.messageLine1, this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRendererObj, this.messageLine2, this.width / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
