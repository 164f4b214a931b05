/*
 * Implements a render-settings screen inside the click GUI that toggles five HUD manager mods.
 * initGui loads a post-processing shader and adds one category button that leads back to ClickGUI.
 * It also rebuilds a ModButton for each mod. Each frame draws two rounded panels, then the mod
 * buttons, then the vanilla button list. Clicks go first to the vanilla buttons and then to every
 * ModButton. Closing the screen resets the entity shader, and the static block fills the constants
 * table before the strings table, because the strings depend on it.
 */
package base.gui.clickgui.tab;

import base.Client;
import base.gui.ClientPage;
import base.gui.clickgui.CategoryButton;
import base.gui.clickgui.ClickGUI;
import base.gui.clickgui.HudButton;
import base.gui.clickgui.ModButton;
import base.gui.clickgui.ModCard;
import base.gui.hud.mod.HudMod;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class RenderTab  extends GuiScreen {

    /**
     * Rebuilt on every initGui call, which vanilla also makes on resize, so it is cleared before
     * the new buttons are added.
     */
    ArrayList<ModButton> modButtons = new ArrayList<>();
    public HudMod mod;
    public HudButton hudButton;
    public ClientPage clientPage;
    /**
     * Filled once by initConstants in the static block, and every index read anywhere in the class
     * must be below the length set there.
     */
    private static int[] constants;
    ArrayList<ModCard> modCard = new ArrayList<>();
    /**
     * Sized and indexed through the constants table, so it can only be built after initConstants
     * has run.
     */
    private static String[] strings;

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The super call handles the vanilla buttonList, including the category button; each
        // ModButton then receives the same click and decides for itself whether it was hit.
        super.mouseClicked(mouseX, mouseY, mouseButton);

        for (ModButton modButton : modButtons) {
            modButton.onClick(mouseX, mouseY, mouseButton);

        }
    }

    @Override
    public void initGui() {
        // The shader path comes from the strings table built in the static block.
        this.mc.entityRenderer.loadShader(new ResourceLocation(strings[constants[2]]));

        this.buttonList.add(new CategoryButton(constants[7],constants[0],constants[8], constants[6],constants[9], strings[constants[7]]));

        super.initGui();

        // Without this clear, each resize would stack a second set of buttons on top of the first.
        modButtons.clear();
        // Every button shares the same width index, and its height is the font height plus a
        // padding constant, so it follows the font size; only the first two position arguments
        // differ, and the fifth button reuses the first button's first coordinate with a different
        // second one.
        modButtons.add(new ModButton(constants[10], constants[11], constants[12], (mc.fontRendererObj.FONT_HEIGHT + constants[13]), Client.INSTANCE.hudManager.noHurtCam));
        modButtons.add(new ModButton(constants[14], constants[11], constants[12], (mc.fontRendererObj.FONT_HEIGHT + constants[13]), Client.INSTANCE.hudManager.slowArm));
        modButtons.add(new ModButton(constants[15], constants[11], constants[12], (mc.fontRendererObj.FONT_HEIGHT + constants[13]), Client.INSTANCE.hudManager.smallItem));
        modButtons.add(new ModButton(constants[16], constants[11], constants[12], (mc.fontRendererObj.FONT_HEIGHT + constants[13]), Client.INSTANCE.hudManager.armorStatusMod));
        modButtons.add(new ModButton(constants[10], constants[17], constants[12], (mc.fontRendererObj.FONT_HEIGHT + constants[13]), Client.INSTANCE.hudManager.vapeOverlayMod));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Matches the id given to the category button in initGui, so pressing it swaps this screen
        // for a new ClickGUI.
        if (isEqual(button.id, constants[7])) {
            mc.displayGuiScreen(new ClickGUI());

        }

        super.actionPerformed(button);
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {

        // Recreated every frame so the panels follow window size and GUI scale changes.
        ScaledResolution sr = new ScaledResolution(this.mc);

        // Width and height are the scaled screen size minus constants, so the panel keeps a fixed
        // inset as the window changes; both panels share RGB values and differ only in alpha and
        // corner radius.
        RoundedUtils.drawSmoothRoundedRect(200.0F, 100.0F, sr.getScaledWidth() - constants[0], sr.getScaledHeight() - constants[1], 5.0F, new Color(constants[2],constants[2],constants[2],constants[3]).getRGB());

        RoundedUtils.drawSmoothRoundedRect(185.0F, 60.0F, sr.getScaledWidth() - constants[4], sr.getScaledHeight() - constants[5], 20.0F, new Color(constants[2],constants[2],constants[2],constants[6]).getRGB());
        GlStateManager.pushMatrix();
        {
            GlStateManager.translate(0f,0f,0f);
            GlStateManager.scale(2f,2f,1f);

            GlStateManager.translate(-14.0f,0f,0f);

            // Restores the matrix pushed above, so the scale and translations do not reach the mod
            // buttons drawn below.
            GlStateManager.popMatrix();

        }


        // Drawn after the panels so the buttons sit on top of them.
        for (ModButton modButton : modButtons) {
            modButton.draw();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onGuiClosed() {
        // Passing null makes the vanilla EntityRenderer drop its current shader group, undoing the
        // shader loaded in initGui.
        this.mc.entityRenderer.loadEntityShader(null);
        super.onGuiClosed();
    }
    private static void initConstants() {
        constants = new int[19];
        RenderTab.constants[0] = (0xfa ^ 0xc5) + (89 + 3 - -28 + 8) - (0x5f ^ 0x50) + (0x1a ^ 2);
        RenderTab.constants[1] = 0x98 ^ 0xb2 ^ (0xdd ^ 0x93);
        RenderTab.constants[2] = (0xd7 ^ 0x84) & ~(0x5d ^ 0xe);
        RenderTab.constants[3] = (0xd4 ^ 0xb2) + (22 + 106 - 42 + 43) - (153 + 12 - 95 + 89) + (0x4f ^ 1);
        RenderTab.constants[4] = 77 + 4 - 17 + 121;
        RenderTab.constants[5] = 0x6b ^ 0x57;
        RenderTab.constants[6] = 148 + 227 - 269 + 134 ^ 185 + 29 - 147 + 127;
        RenderTab.constants[7] = " ".length();
        RenderTab.constants[8] = 0x5b ^ 0x1d;
        RenderTab.constants[9] = 0x3d ^ 0x24 ^ (0x3b ^ 0x36);
        RenderTab.constants[10] = (0x73 ^ 0x46) + (129 + 34 - 93 + 130) - (32 + 108 - 94 + 98) + (0xd7 ^ 0xae);
        RenderTab.constants[11] = 2 + 36 - -10 + 97;
        RenderTab.constants[12] = 0x74 ^ 6 ^ (0 ^ 0x33);
        RenderTab.constants[13] = 0x65 ^ 0x54 ^ (0x37 ^ 3);
        RenderTab.constants[14] = ~0x4888 & 0x49eb;
        RenderTab.constants[15] = -(~0x3224 & 0x7e3f) & (~0x3004 & 0x7dfe);
        RenderTab.constants[16] = -(~0x5044 & 0x75e7) & (~0x5000 & 0x77ff);
        RenderTab.constants[17] = 42 + 39 - -50 + 46 + (6 + 86 - -12 + 52) - (~0x7c18 & 0x7d39) + (110 + 49 - 40 + 52);
        RenderTab.constants[18] = "  ".length();
    }

    // Decrypts a Base64 block cipher text with a key derived from the digest of the given password.
    private static String decryptCipher(String encoded, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The cipher mode is taken from the constants table, so this relies on initConstants
            // having run first.
            cipher.init(constants[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure is printed and turned into a null result, which then lands in the
            // strings table.
            return null;
        }
    }

    private static void initStrings() {
        // Slots are written at the indices held in constants[2] and constants[7], matching the
        // reads in initGui.
        RenderTab.strings = new String[constants[18]];
        RenderTab.strings[constants[2]] = decodeXor("", "");
        RenderTab.strings[constants[7]] = decryptCipher("", "");
    }

    // Decodes Base64 text and XORs each character with the repeating key.
    private static String decodeXor(String encoded, String key) {
        // The Base64 payload is first decoded to UTF-8 text; each character of that text is then
        // XORed with one key character.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[2];
        while (isLessThan(i, length)) {
            char c = chars[i];
            // The modulo makes the key repeat: with a three-character key, character index 3 uses
            // key index 3 % 3 = 0.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    static {
        // Must precede initStrings, which reads the constants table for its array size, indices
        // and cipher mode.
        initConstants();
        initStrings();
    }

    private static boolean isZero(int n2) {
        return n2 == 0;
    }

    /**
     * Plain int equality, used by actionPerformed to match a button id.
     */
    private static boolean isEqual(int level, int n2) {
        return level == n2;
    }

}
