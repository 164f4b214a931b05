/*
 * Builds a settings screen that lists the rendering quality options held in enumOptions in two
 * columns, with a done button below them. The static block must fill intConstants first, because
 * the string table, the option table, the layout and both string decoders all index into it.
 * initGui turns each option into a cycling button or a slider. actionPerformed cycles an option,
 * or saves and returns to the previous screen, and re-runs the layout after most clicks.
 * drawScreen paints the background, the title, the buttons and then tooltips.
 */
package net.elravan.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiQualitySettingsOF extends GuiScreen
{
    /**
     * Settings passed in at construction; option cycling and button labels use this object, while
     * the done button saves through mc.gameSettings.
     */
    private GameSettings settings;
    /**
     * Shared by every instance; the order of this array fixes each option's grid cell in initGui.
     */
    private static GameSettings.Options[] enumOptions;
    /**
     * Tooltip manager bound to this screen; drawScreen gives it the live button list after the
     * buttons are drawn, so tooltips appear on top.
     */
    private TooltipManager tooltipManager = new TooltipManager(this, new TooltipProviderOptions());
    /**
     * Filled once by initIntConstants; every later static step reads it, so that call must run
     * first in the static block.
     */
    private static int[] intConstants;
    protected String title;
    /**
     * Screen shown again when the done button is pressed.
     */
    private GuiScreen prevScreen;
    /**
     * Holds the title key and the done-button label key, both passed to I18n.format in initGui.
     */
    private static String[] stringConstants;

    private static boolean isNotEqual(int a, int b)
    {
        return a != b;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    protected void actionPerformed(GuiButton button)
    {
        // Disabled buttons are ignored entirely.
        if (isNonZero(button.enabled ? 1 : 0))
        {
            // Only GuiOptionButton instances with ids below the done button's id are cycled, by
            // intConstants[2] (one) step. The new label is looked up by button id, which works
            // because initGui gives each control its option's ordinal as id.
            if (isLess(button.id, intConstants[21]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0))
            {
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }

            // Saving happens before the screen switch so the changes persist.
            if (isEqual(button.id, intConstants[21]))
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }

            // Every button except the anti-aliasing one rebuilds the layout at the current scaled
            // size, which refreshes labels and sliders. This includes the done button, after the
            // screen has already switched.
            if (isNotEqual(button.id, GameSettings.Options.AA_LEVEL.ordinal()))
            {
                ScaledResolution scaledresolution = new ScaledResolution(this.mc);
                this.setWorldAndResolution(this.mc, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight());
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is centred at half the width (intConstants[3] is two). The colour
        // intConstants[24] is -1 masked to its low 24 bits, so all three colour channels are full.
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[16], intConstants[24]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    /**
     * Hashes key as UTF-8 with MessageDigest and keeps the first intConstants[9] bytes as a DES
     * key. It then Base64-decodes text, decrypts it with mode intConstants[3]
     * (Cipher.DECRYPT_MODE) and reads the result as UTF-8. Any exception is printed and null is
     * returned, so callers can receive null.
     */
    private static String decryptDes(String text, String key)
    {
        try
        {
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretkeyspec);
            String s = new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return s;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    public GuiQualitySettingsOF(GuiScreen parentScreen, GameSettings gameSettings)
    {
        this.prevScreen = parentScreen;
        this.settings = gameSettings;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    public void initGui()
    {
        this.title = I18n.format(stringConstants[intConstants[1]], new Object[intConstants[1]]);
        this.buttonList.clear();
        int i = intConstants[1];

        // Walks every entry of enumOptions in array order.
        while (!isGreaterOrEqual(i, enumOptions.length))
        {
            GameSettings.Options option = enumOptions[i];
            // Column comes from i % 2: even indexes sit intConstants[18] left of centre, and odd
            // ones are moved right by intConstants[19]. For example, i = 5 gives column 1.
            int x = this.width / intConstants[3] - intConstants[18] + i % intConstants[3] * intConstants[19];
            // Row comes from i / 2, each row intConstants[20] pixels lower than the last; i = 5
            // lands on row 2.
            int y = this.height / intConstants[7] + intConstants[20] * (i / intConstants[3]) - intConstants[13];

            // Non-float options become cycling buttons labelled from settings; float options
            // become sliders. Both use the option's ordinal as their id, which actionPerformed
            // relies on.
            if (isZero(option.getEnumFloat() ? 1 : 0))
            {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
            }
            else
            {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }

            ++i;
        }

        // The done button's id intConstants[21] is what actionPerformed tests, both to skip
        // cycling and to trigger save-and-close.
        this.buttonList.add(new GuiButton(intConstants[21], this.width / intConstants[3] - intConstants[22], this.height / intConstants[7] + intConstants[23] + intConstants[12], I18n.format(stringConstants[intConstants[2]], new Object[intConstants[1]])));
    }

    private static boolean isEqual(int a, int b)
    {
        return a == b;
    }

    /**
     * The array gets two slots: the first is filled by DES decryption and the second by xorDecode.
     */
    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
    }

    /**
     * The order matters: int constants first, then strings, which read them, then an option table
     * of intConstants[0] slots. Each option's slot position here becomes its grid position on
     * screen.
     */
    static
    {
        initIntConstants();
        initStringConstants();
        GameSettings.Options[] options = new GameSettings.Options[intConstants[0]];
        options[intConstants[1]] = GameSettings.Options.MIPMAP_LEVELS;
        options[intConstants[2]] = GameSettings.Options.MIPMAP_TYPE;
        options[intConstants[3]] = GameSettings.Options.AF_LEVEL;
        options[intConstants[4]] = GameSettings.Options.AA_LEVEL;
        options[intConstants[5]] = GameSettings.Options.CLEAR_WATER;
        options[intConstants[6]] = GameSettings.Options.RANDOM_ENTITIES;
        options[intConstants[7]] = GameSettings.Options.BETTER_GRASS;
        options[intConstants[8]] = GameSettings.Options.BETTER_SNOW;
        options[intConstants[9]] = GameSettings.Options.CUSTOM_FONTS;
        options[intConstants[10]] = GameSettings.Options.CUSTOM_COLORS;
        options[intConstants[11]] = GameSettings.Options.CONNECTED_TEXTURES;
        options[intConstants[12]] = GameSettings.Options.NATURAL_TEXTURES;
        options[intConstants[13]] = GameSettings.Options.CUSTOM_SKY;
        options[intConstants[14]] = GameSettings.Options.CUSTOM_ITEMS;
        options[intConstants[15]] = GameSettings.Options.CUSTOM_ENTITY_MODELS;
        options[intConstants[16]] = GameSettings.Options.CUSTOM_GUIS;
        options[intConstants[17]] = GameSettings.Options.EMISSIVE_TEXTURES;
        enumOptions = options;
    }

    /**
     * Base64-decodes encoded as UTF-8 text, then XORs each character with the key character at the
     * same index modulo the key length, so the key repeats. For example, with a two-character key,
     * the third character uses key character zero.
     */
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = intConstants[1];
        char[] encodedChars = encoded.toCharArray();
        int j = encodedChars.length;
        int k = intConstants[1];

        while (isLess(k, j))
        {
            char ch = encodedChars[k];
            stringbuilder.append((char)(ch ^ keyChars[i % keyChars.length]));
            ++i;
            ++k;
        }

        return String.valueOf(stringbuilder);
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    /**
     * Fills the 25 slots read by the rest of the class. Entries 2, 3 and 4 are the lengths of
     * one-, two- and three-space strings.
     */
    private static void initIntConstants()
    {
        intConstants = new int[25];
        intConstants[0] = 190 ^ 128 ^ 109 ^ 66;
        intConstants[1] = (197 ^ 140) & ~(85 ^ 28);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 4 + 53 - -74 + 29 ^ 80 + 83 - 120 + 121;
        intConstants[6] = 131 ^ 134;
        intConstants[7] = 145 ^ 151;
        intConstants[8] = 42 ^ 8 ^ 36 ^ 1;
        intConstants[9] = 70 ^ 78;
        intConstants[10] = 186 ^ 179;
        intConstants[11] = 173 ^ 167;
        intConstants[12] = 169 ^ 162;
        intConstants[13] = 183 ^ 187;
        intConstants[14] = 151 ^ 154;
        intConstants[15] = 120 ^ 118;
        intConstants[16] = 148 ^ 193 ^ 7 ^ 93;
        intConstants[17] = 155 ^ 139;
        intConstants[18] = 58 + 47 - 102 + 152;
        intConstants[19] = 103 + 151 - 160 + 66;
        intConstants[20] = 117 ^ 96;
        intConstants[21] = 68 + 196 - 143 + 79;
        intConstants[22] = 222 ^ 186;
        intConstants[23] = (71 ^ 21) + (169 ^ 132) - (29 ^ 50) + (96 ^ 56);
        intConstants[24] = -" ".length() & (~0 & 16777215);
    }
}
