/*
 * Builds the hover tooltip for shader-option buttons from the option's display name and its
 * description split into lines. When advanced item tooltips are on in the game settings, it adds
 * lines for the internal name, the paths and the default value, then wraps every non-empty line to
 * a pixel width with the game's font renderer. Every literal fragment (prefixes, separators,
 * language keys) is read from stringConstants through indexes in intConstants. So the static block
 * must fill the int table before the string table, and both before any tooltip is built.
 */
package net.elravan.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.src.Config;
import net.elravan.Lang;
import net.elravan.shaders.config.ShaderOption;
import net.elravan.shaders.gui.GuiButtonShaderOption;
import net.elravan.util.StrUtils;

public class TooltipProviderShaderOptions extends TooltipProviderOptions {
    /**
     * Index table read by every other method, including string-table setup and cipher setup;
     * filled first by the static block.
     */
    private static int[] intConstants;
    /**
     * Text fragments indexed through intConstants; a slot holds null if its decrypt helper failed,
     * because those helpers return null on any exception.
     */
    private static String[] stringConstants;

    /**
     * Expects a non-null, already trimmed description, since length() is called directly. An empty
     * one returns a fresh array sized by intConstants[0] without splitting. Otherwise each piece
     * is trimmed, given a fixed leading fragment and stripped of a fixed suffix.
     */
    private String[] splitDescription(String description) {
        if (isNonPositive(description.length()))
            return new String[intConstants[0]];
        // The prefix is removed once from the whole text before splitting, so it only affects the
        // first line.
        description = StrUtils.removePrefix(description, stringConstants[intConstants[9]]);
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces.
        String[] lines = description.split(stringConstants[intConstants[10]]);
        int i = intConstants[0];
        while (!isGreaterOrEqual(i, lines.length)) {
            // Trimming happens before the fragment is prepended, and the suffix is removed
            // afterwards, so it is matched against the trimmed text.
            lines[i] = String.valueOf(new StringBuilder(stringConstants[intConstants[11]]).append(lines[i].trim()));
            lines[i] = StrUtils.removeSuffix(lines[i], stringConstants[intConstants[12]]);
            ++i;
        }
        return lines;
    }

    @Override
    public String[] getTooltipLines(final GuiButton button, final int width) {
        // Any other button type gets null; the cast below depends on this check.
        if (isZero(button instanceof GuiButtonShaderOption ? 1 : 0))
            return null;
        final GuiButtonShaderOption optionButton = (GuiButtonShaderOption) button;
        final ShaderOption option = optionButton.getShaderOption();
        return this.makeTooltipLines(option, width);
    }

    private String[] makeTooltipLines(final ShaderOption option, final int width) {
        final String name = option.getNameText();
        // Trimming here makes a whitespace-only description count as empty in splitDescription.
        final String desc = Config.normalize(option.getDescriptionText()).trim();
        final String[] descLines = this.splitDescription(desc);
        final GameSettings gameSettings = Config.getGameSettings();
        String nameLine = null;
        // Shows the internal name only when it differs from the display text, since otherwise it
        // would repeat the first tooltip line.
        if (isZero(name.equals(option.getName()) ? 1 : 0) && isNonZero(gameSettings.advancedItemTooltips ? 1 : 0)) {
            nameLine = String.valueOf(new StringBuilder(stringConstants[intConstants[0]]).append(Lang.get(stringConstants[intConstants[1]])).append(stringConstants[intConstants[2]]).append(option.getName()));
        }
        String pathsLine = null;
        // Config.arrayToString joins the option's paths into a single line.
        if (isNotNull(option.getPaths()) && isNonZero(gameSettings.advancedItemTooltips ? 1 : 0)) {
            pathsLine = String.valueOf(new StringBuilder(stringConstants[intConstants[3]]).append(Lang.get(stringConstants[intConstants[4]])).append(stringConstants[intConstants[5]]).append(Config.arrayToString(option.getPaths())));
        }
        String defaultLine = null;
        if (isNotNull(option.getValueDefault()) && isNonZero(gameSettings.advancedItemTooltips ? 1 : 0)) {
            String defaultText;
            // Enabled options show the display text of their default value; disabled ones show a
            // fixed localized text instead.
            if (isNonZero(option.isEnabled() ? 1 : 0)) {
                defaultText = option.getValueText(option.getValueDefault());
            } else {
                defaultText = Lang.get(stringConstants[intConstants[6]]);
            }
            defaultLine = String.valueOf(new StringBuilder(stringConstants[intConstants[7]]).append(Lang.getDefault()).append(stringConstants[intConstants[8]]).append(defaultText));
        }
        // Final order is name, description lines, then the optional name, paths and default lines;
        // a null optional line is skipped, not added.
        final List<String> list = new ArrayList<String>();
        list.add(name);
        list.addAll(Arrays.asList(descLines));
        if (isNotNull(nameLine)) {
            list.add(nameLine);
        }
        if (isNotNull(pathsLine)) {
            list.add(pathsLine);
        }
        if (isNotNull(defaultLine)) {
            list.add(defaultLine);
        }
        return this.makeTooltipLines(width, list);
    }

    private static boolean isPositive(final int number) {
        return number > 0;
    }

    /**
     * Base64-decodes the input, then XORs each char with the password chars in a cycle: with a
     * 3-char password, the char at index 4 uses pwdChars[4 % 3], which is pwdChars[1].
     */
    private static String decodeXor(String str, final String pwd) {
        // The decoded bytes become UTF-8 text before XORing, so the XOR works per char, not per
        // byte.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] pwdChars = pwd.toCharArray();
        int pwdIndex = intConstants[0];
        final char[] charArray;
        final int length = (charArray = str.toCharArray()).length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            final char c = charArray[i];
            sb.append((char) (c ^ pwdChars[pwdIndex % pwdChars.length]));
            ++pwdIndex;
            ++i;
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(final int number) {
        return number == 0;
    }

    /**
     * Each slot index and the array size come from intConstants, so initIntConstants must already
     * have run; three different decoders fill the slots.
     */
    private static void initStringConstants() {
        (TooltipProviderShaderOptions.stringConstants = new String[intConstants[13]])[intConstants[0]] = decryptCipher("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[1]] = decryptCipher("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[2]] = decryptDes("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[3]] = decryptDes("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[4]] = decodeXor("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[5]] = decryptDes("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[6]] = decryptDes("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[7]] = decryptCipher("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[8]] = decodeXor("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[9]] = decodeXor("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[10]] = decryptCipher("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[11]] = decryptCipher("", "");
        TooltipProviderShaderOptions.stringConstants[intConstants[12]] = decryptDes("", "");
    }

    /**
     * The key bytes are a message digest of the key string. The input is Base64-decoded and then
     * passed to the cipher. Any failure prints the stack trace and yields null, which then sits in
     * stringConstants.
     */
    private static String decryptCipher(final String str, final String key) {
        try {
            final SecretKeySpec keyObj = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is the length of a two-space string, which is 2, the value of
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], keyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonPositive(final int number) {
        return number <= 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Same flow as decryptCipher, but the digest is cut to intConstants[8] bytes by Arrays.copyOf
     * before being used as a DES key. Arrays.copyOf pads with zero bytes if the digest is shorter.
     */
    private static String decryptDes(final String str, final String key) {
        try {
            final SecretKeySpec keyObj = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keyObj);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps each line to maxWidth pixels with listFormattedStringToWidth and flattens the results.
     * Null and empty lines produce no rows. For example, ["Name", "", "long text"], where the long
     * text wraps in two, yields three rows.
     */
    private String[] makeTooltipLines(final int maxWidth, final List<String> lines) {
        final FontRenderer fr = Config.getMinecraft().fontRendererObj;
        final List<String> tooltipList = new ArrayList<String>();
        int i = intConstants[0];
        while (!isGreaterOrEqual(i, lines.size())) {
            final String line = lines.get(i);
            // Blank description lines from splitDescription are dropped here rather than shown as
            // empty rows.
            if (isNotNull(line) && isPositive(line.length())) {
                final List<String> wrappedLines = fr.listFormattedStringToWidth(line, maxWidth);
                final Iterator iterator = wrappedLines.iterator();
                while (!isZero(iterator.hasNext() ? 1 : 0)) {
                    final String wrappedLine = (String) iterator.next();
                    tooltipList.add(wrappedLine);
                }
                ++i;
                continue;
            } else {
                ++i;
                continue;
            }
        }
        // The output length equals the total of wrapped rows, not the number of input lines.
        return tooltipList.toArray(new String[tooltipList.size()]);
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(final int number) {
        return number != 0;
    }

    private static boolean isNotNull(final Object f) {
        return f != null;
    }

    /**
     * Fills all 14 slots. Slots 1, 2 and 3 are the lengths of one-, two- and three-space strings,
     * which are 1, 2 and 3; the rest come from bitwise and arithmetic expressions evaluated once
     * here.
     */
    private static void initIntConstants() {
        (TooltipProviderShaderOptions.intConstants = new int[14])[0] = (0x85 ^ 0xB1 ^ (0x18 ^ 0x17)) & (156 + 159 - 305 + 179 ^ 56 + 133 - 79 + 24 ^ -" ".length());
        TooltipProviderShaderOptions.intConstants[1] = " ".length();
        TooltipProviderShaderOptions.intConstants[2] = "  ".length();
        TooltipProviderShaderOptions.intConstants[3] = "   ".length();
        TooltipProviderShaderOptions.intConstants[4] = 0x54 ^ 0x50;
        TooltipProviderShaderOptions.intConstants[5] = 0x77 ^ 0x17 ^ (0x30 ^ 0x55);
        TooltipProviderShaderOptions.intConstants[6] = 0x31 ^ 0x37;
        TooltipProviderShaderOptions.intConstants[7] = 0x13 ^ 0x4F ^ (0xC5 ^ 0x9E);
        TooltipProviderShaderOptions.intConstants[8] = 169 + 64 - 223 + 168 ^ 150 + 39 - 156 + 153;
        TooltipProviderShaderOptions.intConstants[9] = 0x66 ^ 0x77 ^ (0x1A ^ 2);
        TooltipProviderShaderOptions.intConstants[10] = 0x7C ^ 0x4A ^ (0xF ^ 0x33);
        TooltipProviderShaderOptions.intConstants[11] = 0x27 ^ 0x51 ^ (0x4A ^ 0x37);
        TooltipProviderShaderOptions.intConstants[12] = "   ".length() << " ".length() << " ".length();
        TooltipProviderShaderOptions.intConstants[13] = 0xB ^ 0x43 ^ (0x2F ^ 0x6A);
    }

    static {
        // Order matters: initStringConstants and the decrypt helpers index intConstants, so
        // reversing these calls would hit a null array.
        initIntConstants();
        initStringConstants();
    }
}
