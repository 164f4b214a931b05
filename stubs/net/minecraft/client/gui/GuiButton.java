// Stand-in for the game host (not rebuilt): a button of a screen: its id, place, size and label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.util.ResourceLocation;

/**
 * Keeps the state and hit test of a button, but draws only its label: Minecraft's drawButton first
 * binds widgets.png and draws the textured background that getHoverState picks, and it colours the
 * text differently while hovered.
 */
public class GuiButton extends Gui {
    protected static final ResourceLocation buttonTextures = new ResourceLocation("textures/gui/widgets.png");
    public int width;
    public int height;
    public int xPosition;
    public int yPosition;
    public String displayString;
    public int id;
    public boolean enabled;
    public boolean visible;
    protected boolean hovered;

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.enabled = true;
        this.visible = true;
        this.id = buttonId;
        this.xPosition = x;
        this.yPosition = y;
        this.width = widthIn;
        this.height = heightIn;
        this.displayString = buttonText;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            this.hovered = this.isMouseOver(mouseX, mouseY);
            this.mouseDragged(mc, mouseX, mouseY);
            this.drawCenteredString(mc.fontRendererObj, this.displayString, this.xPosition + this.width / 2,
                    this.yPosition + (this.height - 8) / 2, this.enabled ? 14737632 : 10526880);
        }
    }

    protected int getHoverState(boolean mouseOver) {
        return !this.enabled ? 0 : (mouseOver ? 2 : 1);
    }

    public void playPressSound(SoundHandler soundHandlerIn) {
        soundHandlerIn.playSound(new ResourceLocation("gui.button.press"));
    }

    protected void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    private boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
                && mouseY < this.yPosition + this.height;
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return this.enabled && this.visible && this.isMouseOver(mouseX, mouseY);
    }

    public boolean isMouseOver() {
        return this.hovered;
    }
}
