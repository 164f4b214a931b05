package net.elravan.shaders.gui;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.src.Config;
import net.elravan.shaders.config.ShaderOption;
import net.elravan.shaders.config.ShaderOptionScreen;

/** The labels of the shader pack's option buttons. */
public class GuiShaderOptions {
    private static final String SCREEN_SUFFIX = "...";
    private static final String VALUE_SEPARATOR = ": ";

    /**
     * The option's name and its value's color and text; a button that opens a screen of options
     * shows the name only. A name too wide for the button, with a margin of 5 pixels each side, is
     * cut short.
     */
    public static String getButtonText(ShaderOption option, int btnWidth) {
        String labelName = option.getNameText();
        if (option instanceof ShaderOptionScreen) {
            // Screen labels are never cut to fit.
            return labelName + SCREEN_SUFFIX;
        }
        String value = option.getValue();
        String valueText = VALUE_SEPARATOR + option.getValueColor(value) + option.getValueText(value);
        FontRenderer fr = Config.getMinecraft().fontRendererObj;
        // Only the name is shortened, never below one character, so the text may still exceed the
        // width. At width 150 the text must fit 140 pixels.
        while (labelName.length() > 1 && fr.getStringWidth(labelName + valueText) > btnWidth - 10) {
            labelName = labelName.substring(0, labelName.length() - 1);
        }
        return labelName + valueText;
    }
}
