/*
 * Builds a settings screen for a fixed list of performance options. initGui lays the options out
 * as a two-column grid of sliders or cycling buttons plus one closing button, actionPerformed
 * applies clicks to the shared GameSettings, and drawScreen paints the title, buttons and
 * tooltips. Layout figures, ids and the two label strings come from static tables that the static
 * initializer fills when the class loads, so every instance method depends on that setup having
 * run first.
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
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiPerformanceSettingsOF extends GuiScreen
{
    /**
     * The order of this array fixes each option's grid slot: index i goes to column i % 2 and row
     * i / 2 in initGui.
     */
    private static final GameSettings.Options[] enumOptions = new GameSettings.Options[] {GameSettings.Options.SMOOTH_FPS, GameSettings.Options.SMOOTH_WORLD, GameSettings.Options.FAST_RENDER, GameSettings.Options.FAST_MATH, GameSettings.Options.CHUNK_UPDATES, GameSettings.Options.CHUNK_UPDATES_DYNAMIC, GameSettings.Options.RENDER_REGIONS, GameSettings.Options.LAZY_CHUNK_LOADING, GameSettings.Options.SMART_ANIMATIONS};
    protected String title;
    private GameSettings settings;
    private static int[] intConstants;
    private GuiScreen prevScreen;
    private static String[] stringConstants;
    /**
     * Draws hover tooltips for the buttons; drawScreen hands it the current button list each
     * frame.
     */
    private TooltipManager tooltipManager = new TooltipManager(this, new TooltipProviderOptions());

    public GuiPerformanceSettingsOF(GuiScreen parentScreen, GameSettings gameSettings)
    {
        this.prevScreen = parentScreen;
        this.settings = gameSettings;
    }

    @Override
	public void initGui()
    {
        this.title = I18n.format(stringConstants[0]);
        // Clearing first keeps buttons from piling up, since initGui can run more than once for
        // the same screen.
        this.buttonList.clear();

        for (int i = 0; i < enumOptions.length; ++i)
        {
            GameSettings.Options option = enumOptions[i];
            // intConstants[3] is 2, so x starts from half the screen width and i % 2 picks the
            // left or right column; for example, i = 3 lands in the right column.
            int x = this.width / intConstants[3] - intConstants[10] + i % intConstants[3] * intConstants[11];
            // i / 2 gives the row, so options 0 and 1 share the first row, 2 and 3 the second, and
            // so on.
            int y = this.height / intConstants[7] + intConstants[12] * (i / intConstants[3]) - intConstants[13];

            if (option.getEnumFloat())
            {
                // The option's ordinal doubles as the button id, which actionPerformed later turns
                // back into an option.
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }
            else
            {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
            }
        }

        // Its id, intConstants[14], is the one actionPerformed treats as the done button; option
        // ids must stay below it to be handled as options.
        this.buttonList.add(new GuiButton(intConstants[14], this.width / intConstants[3] - intConstants[15], this.height / intConstants[7] + intConstants[16] + intConstants[17], I18n.format(stringConstants[1])));
    }

    @Override
	protected void actionPerformed(GuiButton button)
    {
        // Disabled buttons are ignored entirely.
        if (!intsEqual(button.enabled ? 1 : 0, 0))
        {
            if (isLessThan(button.id, intConstants[14]))
            {
                if (!intsEqual(button instanceof GuiOptionButton ? 1 : 0, 0))
                {
                    // Steps the option by intConstants[2], which is 1, then rebuilds the label
                    // from the new value.
                    this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                    // Relies on the button id being the option ordinal set in initGui.
                    button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
                }
            }

            if (intsEqual(button.id, intConstants[14]))
            {
                // Settings are written out before leaving, so changes made here persist once the
                // parent screen is shown again.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
        }
    }

    @Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[18], intConstants[19]);
        // The super call draws the buttons; tooltips come after so they paint over them.
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static boolean intsEqual(int first, int second) {
        return first == second;
    }

    // Table of integer constants used for indices, layout offsets and colours
    private static void initIntConstants() {
        intConstants = new int[20];
        intConstants[0] = 112 + 54 - 91 + 64 ^ 63 + 9 - -34 + 24;
        intConstants[1] = (0x5F ^ 0x59) & ~(0x2F ^ 0x29);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 18 ^ 41 ^ (0xFE ^ 0xC1);
        intConstants[6] = 180 ^ 177;
        intConstants[7] = 127 ^ 6 ^ 108 + 90 - 184 + 113;
        intConstants[8] = 141 ^ 138;
        intConstants[9] = 74 ^ 66;
        intConstants[10] = 153 + 68 - 115 + 49;
        intConstants[11] = (61 ^ 59) + (192 ^ 162) - -(20 ^ 59) + (77 ^ 68);
        intConstants[12] = 59 ^ 21 ^ (0 ^ 59);
        intConstants[13] = 0x36 ^ 0x3A;
        intConstants[14] = 127 + 137 - 216 + 152;
        intConstants[15] = 87 + 23 - -28 + 111 ^ 101 + 84 - 169 + 141;
        intConstants[16] = 11 + 99 - 91 + 149;
        intConstants[17] = 0xBE ^ 0xB5;
        intConstants[18] = 0x81 ^ 0x8E;
        intConstants[19] = -" ".length() & (~0 & 0xFFFFFF);
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String cipherText, String key)
    {
        // The Base64 bytes are read back as UTF-8 text before the XOR, so the XOR works on chars
        // rather than raw bytes.
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] cipherArray;
        int cipherLength = (cipherArray = cipherText.toCharArray()).length;
        int cipherIndex = intConstants[1];
        while (isLessThan(cipherIndex, cipherLength)) {
            char cipherChar = cipherArray[cipherIndex];
            // The key index wraps with modulo, so a key shorter than the text is reused from its
            // start.
            stringBuilder.append((char)(cipherChar ^ keyChars[keyIndex++ % keyChars.length]));
            ++cipherIndex;
        }
        return String.valueOf(stringBuilder);
    }

    private static String desDecrypt(String cipherText, String key)
    {
        try
        {
            // The key is hashed, and Arrays.copyOf cuts or zero-pads the digest to intConstants[9]
            // bytes to form the DES key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure is printed and turned into null, so callers get null instead of an
            // exception.
            return null;
        }
    }

    private static void initStringConstants() {
        // The array size is 2, one slot for each decoder's result.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = desDecrypt("", "");
    }

    static {
        // The ints must go first, because both string decoders and the string array size read
        // intConstants.
        GuiPerformanceSettingsOF.initIntConstants();
        GuiPerformanceSettingsOF.initStringConstants();
    }
}
