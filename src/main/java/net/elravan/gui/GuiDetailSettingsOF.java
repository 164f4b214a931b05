/*
 * Builds a two-column screen of detail options from a static option table. Float options become
 * sliders and other options become cycling buttons, each with the option's ordinal as its id.
 * Clicking a cycling button advances that setting and relabels it from the settings. A separate
 * bottom button saves the options and returns to the screen that opened this one. A static
 * initializer fills the integer table first, then the translation keys and the option list,
 * because both of those index into the table.
 */
package net.elravan.gui;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiDetailSettingsOF extends GuiScreen {
    /**
     * Screen shown again when the bottom button is pressed.
     */
    private GuiScreen prevScreen;
    /**
     * Translated heading, recomputed on each initGui from key slot 0.
     */
    protected String title;
    private GameSettings settings;
    /**
     * Draws hover tooltips for the buttons in buttonList, using an options-based provider bound to
     * this screen.
     */
    private TooltipManager tooltipManager = new TooltipManager(this, new TooltipProviderOptions());
    /**
     * Options in display order; a slot's index decides its column and row in initGui.
     */
    private static GameSettings.Options[] enumOptions;

    /**
     * Shared integer table for indices, layout offsets, the bottom button id and the title color;
     * every other static member reads it, so it must be filled first.
     */
    private static int[] intConstants;

    private static String[] i18nKeys;

    public GuiDetailSettingsOF(GuiScreen parentScreen, GameSettings gameSettings) {
        prevScreen = parentScreen;
        settings = gameSettings;
    }

    @Override
    public void initGui() {
        title = I18n.format(i18nKeys[intConstants[1]]);
        // Cleared because initGui runs again when the screen is resized or reopened, and stale
        // buttons would otherwise pile up.
        buttonList.clear();

        // Starts at intConstants[1], which is 0 since (0x5D^0x6D) and (0xA3^0x93) are both 0x30,
        // and 0x30 & ~0x30 is 0.
        for (int i = intConstants[1]; !isGreaterOrEqual(i, enumOptions.length); i++) {
            GameSettings.Options option = enumOptions[i];
            // Column is i % 2 and row is i / 2 because intConstants[3] is 2; for i = 3 that gives
            // column 1 and row 1, one column step right and one row step down from the first
            // button.
            int x = width / intConstants[3] - intConstants[19] + i % intConstants[3] * intConstants[20];
            int y = height / intConstants[7] + intConstants[21] * (i / intConstants[3]) - intConstants[13];

            // The ordinal is used as the button id so that actionPerformed can map the id back to
            // its option.
            if (option.getEnumFloat()) {
                buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            } else {
                buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, settings.getKeyBinding(option)));
            }
        }

        // Option ids must stay below this button's id intConstants[22], because actionPerformed
        // treats smaller ids as options and this exact id as the exit.
        buttonList.add(new GuiButton(intConstants[22], width / intConstants[3] - intConstants[23], height / intConstants[7] + intConstants[24] + intConstants[12], I18n.format(i18nKeys[intConstants[2]])));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // Disabled buttons are ignored entirely.
        if (isNonZero(button.enabled ? 1 : 0)) {
            if (isLessThan(button.id, intConstants[22])) {
                if (isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
                    // Steps the option by 1 (intConstants[2]), then reads the label back so the
                    // text shows the stored value.
                    settings.setOptionValue(((GuiOptionButton) button).returnEnumOptions(), intConstants[2]);
                    button.displayString = settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
                }
            }

            if (isEqual(button.id, intConstants[22])) {
                // Saved before switching so the changes persist once the parent screen takes over.
                mc.gameSettings.saveOptions();
                mc.displayGuiScreen(prevScreen);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // Centred at half the width, in color 0xFFFFFF (~0 & 0xFFFFFF).
        drawCenteredString(fontRendererObj, title, width / intConstants[3], intConstants[16], intConstants[25]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Drawn after super.drawScreen so the tooltips paint over the buttons.
        tooltipManager.drawTooltips(mouseX, mouseY, buttonList);
    }

    private static void initIntConstants() {
        intConstants = new int[26];
        intConstants[0] = 55+115-120+121^183+50-150+102;
        intConstants[1] = (0x5D^0x6D) & ~(0xA3^0x93);
        // Indices 2 to 4 come from string lengths, giving 1, 2 and 3.
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x1E^0x1A;
        intConstants[6] = 0x47^0x1A^(0x1F^0x47);
        intConstants[7] = 34+71-89+131^73+15-85+146;
        intConstants[8] = 0x91^0x96;
        intConstants[9] = 0x49^0x1E^(0x7D^0x22);
        intConstants[10] = 86+54-25+27^96+69-133+103;
        intConstants[11] = 0x5E^0x6C^(0x8E^0xB6);
        intConstants[12] = 0x8F^0x85^" ".length();
        intConstants[13] = 0xBD^0xB1;
        intConstants[14] = 15+79-16+57^44+89-121+126;
        intConstants[15] = 0x85^0x8B;
        intConstants[16] = 0xBC^0xB3;
        intConstants[17] = 0xA2^0xB2;
        intConstants[18] = 0xB1^0xA0;
        intConstants[19] = 118+44-86+79;
        intConstants[20] = 63+159-100+38;
        intConstants[21] = " ".length()^(0x10^0x4);
        intConstants[22] = (0x19^0x32)+(0x4F^0x34)-(2+22-(-63)+71)+(136+134-172+94);
        intConstants[23] = 159+21-46+97^66+87-141+119;
        intConstants[24] = 126+10-102+134;
        intConstants[25] = ~0 & 0xFFFFFF;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static void initI18nKeys() {
        // Two slots: index 0 holds the title key and index 1 the bottom button's label key.
        i18nKeys = new String[intConstants[3]];
        i18nKeys[intConstants[1]] = decodeString("", "");
        i18nKeys[intConstants[2]] = decodeString("", "");
    }

    // Base64-decodes the input, then XORs each character with the repeating key
    private static String decodeString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at 0 and is reduced modulo the key length, so the key repeats across longer
        // input.
        int keyIndex = intConstants[1];

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    static {
        // The table must be filled before key decoding and option placement index into it.
        initIntConstants();
        initI18nKeys();
        GameSettings.Options[] options = new GameSettings.Options[intConstants[0]];
        options[intConstants[1]] = GameSettings.Options.CLOUDS;
        options[intConstants[2]] = GameSettings.Options.CLOUD_HEIGHT;
        options[intConstants[3]] = GameSettings.Options.TREES;
        options[intConstants[4]] = GameSettings.Options.RAIN;
        options[intConstants[5]] = GameSettings.Options.SKY;
        options[intConstants[6]] = GameSettings.Options.STARS;
        options[intConstants[7]] = GameSettings.Options.SUN_MOON;
        options[intConstants[8]] = GameSettings.Options.SHOW_CAPES;
        options[intConstants[9]] = GameSettings.Options.FOG_FANCY;
        options[intConstants[10]] = GameSettings.Options.FOG_START;
        options[intConstants[11]] = GameSettings.Options.TRANSLUCENT_BLOCKS;
        options[intConstants[12]] = GameSettings.Options.HELD_ITEM_TOOLTIPS;
        options[intConstants[13]] = GameSettings.Options.DROPPED_ITEMS;
        options[intConstants[14]] = GameSettings.Options.ENTITY_SHADOWS;
        options[intConstants[15]] = GameSettings.Options.VIGNETTE;
        options[intConstants[16]] = GameSettings.Options.ALTERNATE_BLOCKS;
        options[intConstants[17]] = GameSettings.Options.SWAMP_COLORS;
        options[intConstants[18]] = GameSettings.Options.SMOOTH_BIOMES;
        enumOptions = options;
    }
}
