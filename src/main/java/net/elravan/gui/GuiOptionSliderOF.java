/*
 * Keeps the knob as sliderValue in 0–1 and ties it to one option in the shared game settings. A
 * press inside the button sets the value and starts a drag. While dragging, each mouseDragged call
 * sets it again, and every call redraws the knob. A release ends the drag.
 */
package net.elravan.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.MathHelper;

/**
 * The slider of a settings screen for one float option: a press or a drag sets the option from the
 * knob's place on the track, snapped to the option's steps.
 */
public class GuiOptionSliderOF extends GuiButton implements IOptionControl {
    private float sliderValue = 1.0F;
    /**
     * Set by a press inside the button and cleared by any release; while it is set, mouseDragged
     * moves the knob.
     */
    public boolean dragging;
    private GameSettings.Options option;

    public GuiOptionSliderOF(int id, int x, int y, GameSettings.Options option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
        GameSettings settings = Minecraft.getMinecraft().gameSettings;
        this.sliderValue = option.normalizeValue(settings.getOptionFloatValue(option));
        this.displayString = settings.getKeyBinding(option);
    }

    @Override
    public GameSettings.Options getOption() {
        return this.option;
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        // Always 0, so the track is drawn in the same state whether or not the mouse is over it.
        return 0;
    }

    // The track is the button less a 4-pixel half-knob at each end.
    private void setValueAt(Minecraft mc, int mouseX) {
        // Example: xPosition 100, width 150, mouseX 175 gives (175 - 104) / 142 = 0.5; positions
        // left of 104 or right of 246 clamp to 0 or 1.
        this.sliderValue = MathHelper.clamp_float((float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8), 0.0F, 1.0F);
        mc.gameSettings.setOptionFloatValue(this.option, this.option.denormalizeValue(this.sliderValue));
        // Read back from the settings instead of keeping the raw value, so the knob sits where the
        // stored, stepped value lies.
        this.sliderValue = this.option.normalizeValue(mc.gameSettings.getOptionFloatValue(this.option));
        this.displayString = mc.gameSettings.getKeyBinding(this.option);
    }

    @Override
    protected void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.setValueAt(mc, mouseX);
            }
            mc.getTextureManager().bindTexture(buttonTextures);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-pixel halves taken from opposite ends of one texture row,
            // at the offset sliderValue gives on the track.
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (super.mousePressed(mc, mouseX, mouseY)) {
            this.setValueAt(mc, mouseX);
            this.dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }
}
