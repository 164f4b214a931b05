// Stand-in for the game host (not rebuilt): a screen: its buttons, the click that reaches them, drawing, and Escape that closes it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected Minecraft mc;
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<>();
    protected FontRenderer fontRendererObj;
    private GuiButton selectedButton;

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : this.buttonList) {
            button.drawButton(this.mc, mouseX, mouseY);
        }
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            this.mc.displayGuiScreen(null);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : new ArrayList<>(this.buttonList)) {
                // Plays no press sound and stops at the first hit; the real screen does both.
                if (button.mousePressed(this.mc, mouseX, mouseY)) {
                    this.selectedButton = button;
                    this.actionPerformed(button);
                    return;
                }
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        if (this.selectedButton != null && state == 0) {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }

    /** The host's input pass: a press or release of a mouse button at a place on the screen. */
    public void handleMouseInput(int mouseX, int mouseY, int button, boolean down) throws IOException {
        if (down) {
            this.mouseClicked(mouseX, mouseY, button);
        } else {
            this.mouseReleased(mouseX, mouseY, button);
        }
    }

    /** The host's input pass: a key typed while this screen is open. */
    public void handleKeyboardInput(char typedChar, int keyCode) throws IOException {
        this.keyTyped(typedChar, keyCode);
    }

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRendererObj;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public List<GuiButton> getButtonList() {
        return this.buttonList;
    }

    public void initGui() {
    }

    /** No shift key in the command loop. */
    public static boolean isShiftKeyDown() {
        return false;
    }

    public void updateScreen() {
    }

    public void onGuiClosed() {
    }

    /**
     * Draws nothing; the real one draws the screen background.
     */
    public void drawDefaultBackground() {
    }

    public boolean doesGuiPauseGame() {
        return true;
    }
}
