/*
 * A slider button for a shader option. A click or drag turns the mouse x position into a 0..1
 * fraction and passes it to the option. It then reads the option's own normalized index back, so
 * the knob shows the value the option actually took. mousePressed sets the dragging flag and
 * mouseReleased clears it. mouseDragged both updates the value and draws the knob, and the base
 * button drawing calls it on every frame. sliderConstants holds knob texture offsets, sizes and
 * 0/1 flags, filled once by the static initializer.
 */
package net.elravan.shaders.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.MathHelper;
import net.elravan.shaders.config.ShaderOption;

public class GuiSliderShaderOption extends GuiButtonShaderOption
{
    /**
     * Knob position as a fraction from 0 to 1, kept equal to the option's normalized index after
     * every update.
     */
    private float sliderValue = 1.0F;
    private ShaderOption shaderOption = null;
    public boolean dragging;
    private static int[] sliderConstants;
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    @Override
    protected int getHoverState(final boolean mouseOver) {
        // Always returns 0, so the button background uses the same texture row whether or not the
        // mouse is over it.
        return GuiSliderShaderOption.sliderConstants[0];
    }
    
    @Override
    protected void mouseDragged(final Minecraft mc, final int mouseX, final int mouseY) {
        if (toBoolean(this.visible ? 1 : 0)) {
            // While shift is held, the value stays put during a drag, but the knob is still drawn
            // below.
            if (toBoolean(this.dragging ? 1 : 0) && isZero(GuiScreen.isShiftKeyDown() ? 1 : 0)) {
                // The 4-pixel offset centres the 8-pixel knob on the cursor. For example, with
                // xPosition 100, width 150 and mouseX 180, the result is (180 - 104) / 142 ≈
                // 0.535.
                this.sliderValue = (float)(mouseX - (this.xPosition + GuiSliderShaderOption.sliderConstants[1])) / (this.width - GuiSliderShaderOption.sliderConstants[2]);
                this.sliderValue = MathHelper.clamp_float(this.sliderValue, 0.0f, 1.0f);
                this.shaderOption.setIndexNormalized(this.sliderValue);
                // Reading the value back keeps the knob on a position the option accepts, not the
                // raw mouse fraction.
                this.sliderValue = this.shaderOption.getIndexNormalized();
                this.displayString = GuiShaderOptions.getButtonText(this.shaderOption, this.width);
            }
            mc.getTextureManager().bindTexture(GuiSliderShaderOption.buttonTextures);
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            // The knob is drawn as two 4×20 halves, the left taken from texture u 0 and the right
            // from u 196, both at v 66. Together they make an 8-pixel knob that travels across
            // width minus 8.
            this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (this.width - GuiSliderShaderOption.sliderConstants[2])), this.yPosition, GuiSliderShaderOption.sliderConstants[0], GuiSliderShaderOption.sliderConstants[3], GuiSliderShaderOption.sliderConstants[1], GuiSliderShaderOption.sliderConstants[4]);
            this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (this.width - GuiSliderShaderOption.sliderConstants[2])) + GuiSliderShaderOption.sliderConstants[1], this.yPosition, GuiSliderShaderOption.sliderConstants[5], GuiSliderShaderOption.sliderConstants[3], GuiSliderShaderOption.sliderConstants[1], GuiSliderShaderOption.sliderConstants[4]);
        }
    }
    
    private static boolean toBoolean(final int value) {
        return value != 0;
    }
    
    @Override
    public void valueChanged() {
        this.sliderValue = this.shaderOption.getIndexNormalized();
    }
    
    @Override
    public boolean isSwitchable() {
        // Sliders report themselves as not switchable.
        return GuiSliderShaderOption.sliderConstants[0] != 0;
    }
    
    // Slider knob texture coordinates and sizes, plus 0/1 flags
    private static void initSliderConstants() {
        (GuiSliderShaderOption.sliderConstants = new int[7])[0] = 0;
        GuiSliderShaderOption.sliderConstants[1] = 4;
        GuiSliderShaderOption.sliderConstants[2] = 8;
        GuiSliderShaderOption.sliderConstants[3] = 66;
        GuiSliderShaderOption.sliderConstants[4] = 20;
        GuiSliderShaderOption.sliderConstants[5] = 196;
        GuiSliderShaderOption.sliderConstants[6] = 1;
    }
    
    static {
        initSliderConstants();
    }
    
    @Override
    public boolean mousePressed(final Minecraft mc, final int mouseX, final int mouseY) {
        if (toBoolean(super.mousePressed(mc, mouseX, mouseY) ? 1 : 0)) {
            this.sliderValue = (float)(mouseX - (this.xPosition + GuiSliderShaderOption.sliderConstants[1])) / (this.width - GuiSliderShaderOption.sliderConstants[2]);
            this.sliderValue = MathHelper.clamp_float(this.sliderValue, 0.0f, 1.0f);
            this.shaderOption.setIndexNormalized(this.sliderValue);
            this.displayString = GuiShaderOptions.getButtonText(this.shaderOption, this.width);
            // Starts a drag and returns true, so the press counts as handled.
            return (this.dragging = (GuiSliderShaderOption.sliderConstants[6] != 0)) || GuiSliderShaderOption.sliderConstants[6] != 0;
        }
        // A press outside the button is not handled and does not start a drag.
        return GuiSliderShaderOption.sliderConstants[0] != 0;
    }
    
    @Override
    public void mouseReleased(final int mouseX, final int mouseY) {
        // Ends any drag; later drawing no longer changes the value.
        this.dragging = (GuiSliderShaderOption.sliderConstants[0] != 0);
    }
    
    public GuiSliderShaderOption(final int buttonId, final int x, final int y, final int widthIn, final int heightIn, final ShaderOption shaderOption, final String text) {
        super(buttonId, x, y, widthIn, heightIn, shaderOption, text);
        this.shaderOption = shaderOption;
        // The knob starts at the option's current normalized index.
        this.sliderValue = shaderOption.getIndexNormalized();
        this.displayString = GuiShaderOptions.getButtonText(shaderOption, this.width);
    }
}
