/*
 * Lets the player cycle the general shader settings by writing straight into the static fields of
 * Shaders. initGui lays out one button per EnumShaderOption constant; a left click reaches the
 * private actionPerformed with step 1 and a right click with step -1, which hands the setting to
 * stepOption and then has the button rebuild its label. Numeric settings step through fixed tables
 * with wrap-around, booleans flip whichever way the click goes, and the two Property settings move
 * to their next or previous value. drawScreen draws the buttons before the tooltips.
 */
package net.elravan.shaders.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.elravan.gui.GuiScreenOF;
import net.elravan.gui.TooltipManager;
import net.elravan.gui.TooltipProviderEnumShaderOptions;
import net.elravan.shaders.Shaders;
import net.elravan.shaders.config.EnumShaderOption;
import net.elravan.shaders.config.Property;

/**
 * The shaders screen: a button for each shader setting (a click moves it to its next value, a
 * right click to its previous one), the shader download button and Done; tooltips after the mouse
 * rests on a button.
 */
public class GuiShaders extends GuiScreenOF {
    private static final int ID_DONE = 200;
    private static final int ID_DOWNLOAD = 210;
    /**
     * Antialiasing levels in cycle order; a stored level missing from this table is taken as index
     * 0, so for example 8 steps forward to 2.
     */
    private static final int[] AA_LEVELS = new int[] {0, 2, 4};
    private static final float[] QUALITY_MULS = new float[] {0.5F, 1.0F, 2.0F};
    /**
     * Hand depths, shown relative to HAND_DEPTH_DEFAULT: 0.0625 reads as 0.5x and 0.25 as 2x.
     */
    private static final float[] HAND_DEPTH_MULS = new float[] {0.0625F, 0.125F, 0.25F};
    private static final float HAND_DEPTH_DEFAULT = 0.125F;

    protected GuiScreen parentGui;
    protected String screenTitle = "Shaders";
    private TooltipManager tooltipManager = new TooltipManager(this, new TooltipProviderEnumShaderOptions());

    public GuiShaders(GuiScreen parentGui, GameSettings gameSettings) {
        this.parentGui = parentGui;
    }

    public static String toStringOnOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    /** The antialiasing level: OFF, or FXAA with its number of samples. */
    public static String toStringAa(int level) {
        return level <= 0 ? "OFF" : "FXAA " + level + "x";
    }

    /** A resolution multiplier, e.g. 0.5x. */
    public static String toStringQuality(float value) {
        // Whole numbers lose the fraction: 2.0 prints 2x, while 0.5 fails the equality test and
        // prints 0.5x.
        return (value == (int) value ? String.valueOf((int) value) : String.valueOf(value)) + "x";
    }

    /** The hand depth as a multiple of its default. */
    public static String toStringHandDepth(float value) {
        return toStringQuality(value / HAND_DEPTH_DEFAULT);
    }

    // The Done and download buttons come first, then the settings in two columns.
    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(ID_DONE, this.width / 2 - 100, this.height - 30, "Done"));
        this.buttonList.add(new GuiButtonDownloadShaders(ID_DOWNLOAD, this.width / 2 - 130, this.height - 30));
        EnumShaderOption[] options = EnumShaderOption.values();
        for (int i = 0; i < options.length; ++i) {
            // Even indexes go in the left column and odd ones 160 pixels to the right; each pair
            // takes a row 22 pixels lower, so the eleventh setting (index 10) sits alone on the
            // left at y 140.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = 30 + i / 2 * 22;
            this.buttonList.add(new GuiButtonEnumShaderOption(options[i], x, y, 150, 20));
        }
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        this.actionPerformed(button, 1);
    }

    @Override
    protected void actionPerformedRightClick(GuiButton button) throws IOException {
        this.actionPerformed(button, -1);
    }

    private void actionPerformed(GuiButton button, int step) {
        // Disabled buttons ignore both clicks.
        if (!button.enabled) {
            return;
        }
        if (button instanceof GuiButtonEnumShaderOption) {
            GuiButtonEnumShaderOption optionButton = (GuiButtonEnumShaderOption) button;
            stepOption(optionButton.getEnumShaderOption(), step);
            // The label is rebuilt after the field changes so it shows the new value.
            optionButton.updateButtonText();
        } else if (button.id == ID_DONE && step > 0) {
            this.mc.displayGuiScreen(this.parentGui);
        }
    }

    /** Moves the setting by one value, forwards (step 1) or backwards (-1), round from end to start. */
    static void stepOption(EnumShaderOption option, int step) {
        switch (option) {
            case ANTIALIASING:
                // Example: level 4 is index 2, and forward gives floorMod(3, 3) = 0, turning it
                // off; backward from level 0 gives index 2, level 4.
                Shaders.configAntialiasingLevel = AA_LEVELS[next(indexOf(AA_LEVELS, Shaders.configAntialiasingLevel), step, AA_LEVELS.length)];
                break;
            case NORMAL_MAP:
                // Switches flip the same way for either step.
                Shaders.configNormalMap = !Shaders.configNormalMap;
                break;
            case SPECULAR_MAP:
                Shaders.configSpecularMap = !Shaders.configSpecularMap;
                break;
            case RENDER_RES_MUL:
                Shaders.configRenderResMul = stepFloat(QUALITY_MULS, Shaders.configRenderResMul, step);
                break;
            case SHADOW_RES_MUL:
                Shaders.configShadowResMul = stepFloat(QUALITY_MULS, Shaders.configShadowResMul, step);
                break;
            case HAND_DEPTH_MUL:
                Shaders.configHandDepthMul = stepFloat(HAND_DEPTH_MULS, Shaders.configHandDepthMul, step);
                break;
            case CLOUD_SHADOW:
                Shaders.configCloudShadow = !Shaders.configCloudShadow;
                break;
            case OLD_HAND_LIGHT:
                stepProperty(Shaders.configOldHandLight, step);
                break;
            case OLD_LIGHTING:
                stepProperty(Shaders.configOldLighting, step);
                break;
            case SHADOW_CLIP_FRUSTRUM:
                Shaders.configShadowClipFrustrum = !Shaders.configShadowClipFrustrum;
                break;
            case TWEAK_BLOCK_DAMAGE:
                Shaders.configTweakBlockDamage = !Shaders.configTweakBlockDamage;
                break;
            default:
                break;
        }
    }

    /**
     * Any negative step goes back one value and any other step goes forward one, whatever its
     * size.
     */
    private static void stepProperty(Property property, int step) {
        if (step < 0) {
            property.prevValue();
        } else {
            property.nextValue();
        }
    }

    private static int next(int index, int step, int count) {
        // floorMod keeps the index in 0..count-1 for negative sums: index 0 with step -1 and a
        // count of 3 gives 2, where % would give -1.
        return Math.floorMod(index + step, count);
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    // An unknown value steps from the nearest one.
    private static float stepFloat(float[] values, float value, int step) {
        // The strict comparison keeps the lower index on a tie: 0.75 is 0.25 from both 0.5 and
        // 1.0, so it counts as 0.5 and steps forward to 1.0.
        int nearest = 0;
        for (int i = 1; i < values.length; ++i) {
            if (Math.abs(values[i] - value) < Math.abs(values[nearest] - value)) {
                nearest = i;
            }
        }
        return values[next(nearest, step, values.length)];
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.screenTitle, this.width / 2, 15, 16777215);
        // The superclass draws the buttons after the background and title, and the tooltips come
        // last so they lie over the buttons.
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }
}
