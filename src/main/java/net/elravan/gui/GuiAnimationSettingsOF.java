/*
 * Builds a settings screen that lays out one control per animation or particle option in two
 * columns, plus two bulk buttons and a done button. A static initializer fills a shared integer
 * table first, then the label strings, then the option array; every later index, size and layout
 * offset reads from that table. initGui builds the buttons from the option array, and
 * actionPerformed changes settings and then re-runs the layout so the labels show the new values.
 * Leaving the screen saves the options and returns to the screen it was opened from.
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
import net.elravan.Lang;

public class GuiAnimationSettingsOF extends GuiScreen {
    private GuiScreen prevScreen;
    private GameSettings settings;
    private static GameSettings.Options[] enumOptions;
    protected String title;
    private static String[] labels;
    private static int[] constants;

    static {
        // This order is required: the labels and the option array both index into the constants
        // table, so it must exist before either is built.
        initConstants();
        initLabels();
        GameSettings.Options[] options = new GameSettings.Options[constants[0]];
        options[constants[1]] = GameSettings.Options.ANIMATED_WATER;
        options[constants[2]] = GameSettings.Options.ANIMATED_LAVA;
        options[constants[3]] = GameSettings.Options.ANIMATED_FIRE;
        options[constants[4]] = GameSettings.Options.ANIMATED_PORTAL;
        options[constants[5]] = GameSettings.Options.ANIMATED_REDSTONE;
        options[constants[6]] = GameSettings.Options.ANIMATED_EXPLOSION;
        options[constants[7]] = GameSettings.Options.ANIMATED_FLAME;
        options[constants[8]] = GameSettings.Options.ANIMATED_SMOKE;
        options[constants[9]] = GameSettings.Options.VOID_PARTICLES;
        options[constants[10]] = GameSettings.Options.WATER_PARTICLES;
        options[constants[11]] = GameSettings.Options.RAIN_SPLASH;
        options[constants[12]] = GameSettings.Options.PORTAL_PARTICLES;
        options[constants[13]] = GameSettings.Options.POTION_PARTICLES;
        options[constants[14]] = GameSettings.Options.DRIPPING_WATER_LAVA;
        options[constants[15]] = GameSettings.Options.ANIMATED_TERRAIN;
        options[constants[16]] = GameSettings.Options.ANIMATED_TEXTURES;
        options[constants[17]] = GameSettings.Options.FIREWORK_PARTICLES;
        options[constants[18]] = GameSettings.Options.PARTICLES;
        // The array position decides each option's slot in the grid, so reordering these lines
        // moves controls on screen.
        enumOptions = options;
    }

    public GuiAnimationSettingsOF(GuiScreen parentScreen, GameSettings gameSettings) {
        prevScreen = parentScreen;
        settings = gameSettings;
    }

    @Override
    public void initGui() {
        // The title label is looked up through I18n, while the two bulk buttons below use Lang.
        title = I18n.format(labels[constants[1]]);
        buttonList.clear();
        int i;
        // The loop counts from the first slot to the end of the option array in steps of
        // constants[2], which is one, so each option gets exactly one control.
        for (i = constants[1]; !isAtLeast(i, enumOptions.length); i = i + constants[2]) {
            GameSettings.Options option = enumOptions[i];
            // Because constants[3] is two, i % 2 picks the left or right column and i / 2 below
            // picks the row. Consecutive options fill one row left then right, and each pair
            // starts a new row.
            int x = width / constants[3] - constants[19] + i % constants[3] * constants[20];
            int y = height / constants[7] + constants[21] * (i / constants[3]) - constants[13];
            // Options that are not float-valued get a cycling button showing their current value
            // text; float options get a slider instead.
            if (isZero(option.getEnumFloat() ? 1 : 0)) {
                GuiOptionButton guiOptionButton = new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option));
                buttonList.add(guiOptionButton);
            } else {
                GuiOptionSliderOF guiOptionSliderOF = new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option);
                buttonList.add(guiOptionSliderOF);
            }
        }
        // The three bottom buttons share one row below the option grid. Their ids must stay
        // distinct from the option ordinals, because actionPerformed tells them apart by id alone.
        buttonList.add(new GuiButton(constants[22], width / constants[3] - constants[19], height / constants[7] + constants[23] + constants[12], constants[24], constants[25], Lang.get(labels[constants[2]])));
        buttonList.add(new GuiButton(constants[26], width / constants[3] - constants[19] + constants[27], height / constants[7] + constants[23] + constants[12], constants[24], constants[25], Lang.get(labels[constants[3]])));
        buttonList.add(new GuiOptionButton(constants[28], width / constants[3] + constants[6], height / constants[7] + constants[23] + constants[12], I18n.format(labels[constants[4]])));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // Clicks on disabled buttons are ignored entirely, including the relayout at the end.
        if (isNonZero(button.enabled ? 1 : 0)) {
            // Ids below constants[28] are option ordinals. The instanceof test keeps this branch
            // to cycling buttons, and the done button is excluded because its id equals
            // constants[28] rather than being below it.
            if (isLessThan(button.id, constants[28]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
                // An increment of one advances the option to its next value, and the label is then
                // re-read from the settings.
                this.settings.setOptionValue(((GuiOptionButton) button).returnEnumOptions(), constants[2]);
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }
            if (isEqual(button.id, constants[28])) {
                // Options are saved before switching screens, so closing this screen always
                // persists the changes made on it.
                mc.gameSettings.saveOptions();
                mc.displayGuiScreen(prevScreen);
            }
            if (isEqual(button.id, constants[22])) {
                // This button turns all animations on, since constants[2] is nonzero.
                mc.gameSettings.setAllAnimations(constants[2] != 0);
            }
            if (isEqual(button.id, constants[26])) {
                mc.gameSettings.setAllAnimations(constants[1] != 0);
            }
            // setWorldAndResolution re-runs initGui, which rebuilds every control so sliders and
            // labels match values changed by the bulk buttons.
            ScaledResolution scaledResolution = new ScaledResolution(mc);
            int scaledWidth = scaledResolution.getScaledWidth();
            int scaledHeight = scaledResolution.getScaledHeight();
            setWorldAndResolution(mc, scaledWidth, scaledHeight);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // The title is drawn centred at half the screen width, before the buttons, so the buttons
        // render over the background.
        drawCenteredString(fontRendererObj, title, width / constants[3], constants[16], constants[29]);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static void initConstants() {
        constants = new int[30];
        constants[0] = 0x68 ^ 0x7a;
        constants[1] = (0x3b ^ 0x4b ^ (0x5d ^ 0x7e)) & (0xc ^ 0x72 ^ (0x4c ^ 0x61) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x90 ^ 0x94;
        constants[6] = 0x6e ^ 0x6b;
        constants[7] = 0x1d ^ 0x1b;
        constants[8] = 0x50 ^ 0x57;
        constants[9] = 116 + 112 - 94 + 48 ^ 72 + 95 - -2 + 21;
        constants[10] = 0x16 ^ 3 ^ (0xb8 ^ 0xa4);
        constants[11] = 0x9f ^ 0x95;
        constants[12] = 0xb2 ^ 0xb9;
        constants[13] = "   ".length() ^ (0xcc ^ 0xc3);
        constants[14] = 0x72 ^ 0x5b ^ (0x66 ^ 0x42);
        constants[15] = 0xa ^ 4;
        constants[16] = 42 + 28 - -21 + 80 ^ 43 + 82 - -23 + 16;
        constants[17] = 30 + 81 - 27 + 96 ^ 131 + 50 - 91 + 74;
        constants[18] = 0xd2 ^ 0xc3;
        constants[19] = 53 + 123 - 68 + 47;
        constants[20] = 9 + 26 - -71 + 54;
        constants[21] = 0x1c ^ 9;
        constants[22] = 45 + 87 - 11 + 49 + (55 + 40 - 78 + 143) - (54 + 47 - -5 + 26) + (0xc ^ 0);
        constants[23] = (0x89 ^ 0xa3) + (0x47 ^ 0x3a) - (0xcb ^ 0xbb) + (0xde ^ 0xaf);
        constants[24] = 0x48 ^ 0xe;
        constants[25] = 62 + 117 - 158 + 106 ^ (0xe3 ^ 0x88);
        constants[26] = 157 + 172 - 236 + 98 + (0x5c ^ 0x71) - (0xd1 ^ 0x9a) + (0x43 ^ 0x71);
        constants[27] = 0xfe ^ 0xae;
        constants[28] = 159 + 129 - 150 + 62;
        constants[29] = ~0 & 0xffffff;
    }

    private static void initLabels() {
        // The array is sized from constants[5] and holds the title and the three button labels
        // that initGui reads by index.
        labels = new String[constants[5]];
        labels[constants[1]] = xorDecode("", "");
        labels[constants[2]] = decryptCipher("", "");
        labels[constants[3]] = decryptDesKeyed("", "");
        labels[constants[4]] = xorDecode("", "");
    }

    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = key.toCharArray();
        // The key position n2 advances with each character and wraps by modulo, so a short key
        // repeats over a longer text.
        int n2 = constants[1];
        char[] cArray2 = text.toCharArray();
        int n3 = cArray2.length;
        int n4 = constants[1];
        while (isLessThan(n4, n3)) {
            char c = cArray2[n4];
            stringBuilder.append((char)(c ^ cArray[n2 % cArray.length]));
            ++n2;
            ++n4;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Hashes the key and uses the digest as the secret key, then Base64-decodes the text and
     * decrypts it. Mode constants[3] is two, the value of Cipher.DECRYPT_MODE.
     */
    private static String decryptCipher(String text, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] byArray = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            byte[] byArray2 = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            byte[] byArray3 = cipher.doFinal(byArray2);
            return new String(byArray3, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // On any failure the label becomes null after the stack trace is printed, and the
            // screen still opens with that label.
            return null;
        }
    }

    private static String decryptDesKeyed(String text, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] byArray = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // The digest is cut or padded to constants[9] bytes before being used as the key,
            // because the cipher expects a key of a fixed length.
            byte[] byArray2 = Arrays.copyOf(byArray, constants[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray2, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            byte[] byArray3 = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            byte[] byArray4 = cipher.doFinal(byArray3);
            return new String(byArray4, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * These small comparisons simply wrap the primitive operators used in the control flow above.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
}
