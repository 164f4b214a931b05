/*
 * Builds the main menu screen. On open it loads a screen shader and adds four category buttons and
 * three mod buttons. Each frame it draws two translucent rounded panels, then the mod buttons,
 * then the category buttons, and on close it resets the entity shader. Category button ids 1 to 4
 * switch to this screen or to one of three tab screens. Static initialization fills an integer
 * table first, then a five-entry string table of labels and the shader location, decoded from
 * Base64 through DES, another cipher or a repeating-key XOR.
 */
package base.gui.clickgui;

import base.Client;
import base.gui.ClientPage;
import base.gui.clickgui.tab.MovementTab;
import base.gui.clickgui.tab.PvPTab;
import base.gui.clickgui.tab.RenderTab;
import base.gui.hud.mod.HudMod;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class ClickGUI extends GuiScreen {
    /**
     * Rebuilt in every initGui call; mouseClicked forwards each click to every entry, and
     * drawScreen draws each entry once per frame.
     */
    ArrayList<ModButton> modButtons = new ArrayList<>();
    ArrayList<ModCard> modCard = new ArrayList<>();

    public ClientPage clientPage;

    public HudMod mod;

    private static boolean intsEqual(int a, int b) { return a == b;}

    /**
     * Layout numbers and indexes shared by every method here; it must be filled before the string
     * table, because the decoders read entries 2, 10 and 22.
     */
    private static int[] intConstants;
    /**
     * Five entries: index 0 names the shader loaded in initGui, and 1 to 4 are the labels of the
     * category buttons whose ids match those indexes.
     */
    private static String[] stringTable;

    private static void initIntConstants() {
        intConstants = new int[23];
        intConstants[0] = 200;
        intConstants[1] = 100;
        intConstants[2] = 0;
        intConstants[3] = 150;
        intConstants[4] = 185;
        intConstants[5] = 60;
        intConstants[6] = 50;
        intConstants[7] = 1;
        intConstants[8] = 70;
        intConstants[9] = 20;
        intConstants[10] = 2;
        intConstants[11] = 260;
        intConstants[12] = 3;
        intConstants[13] = 320;
        intConstants[14] = 4;
        intConstants[15] = 380;
        intConstants[16] = 230;
        intConstants[17] = 145;
        intConstants[18] = 65;
        intConstants[19] = 5;
        intConstants[20] = 355;
        intConstants[21] = 480;
        intConstants[22] = 8;
    }

    static {
        initIntConstants();
    }

    // DES with a key taken from the first 8 bytes of the hashed key string
    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // Entry 22 is 8, so the digest is cut to the eight bytes a DES key takes.
            digest = Arrays.copyOf(digest, intConstants[22]);

            SecretKeySpec keySpec = new SecretKeySpec(digest, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // Entry 10 is 2, the value of Cipher.DECRYPT_MODE, so this cipher decrypts rather than
            // encrypts.
            cipher.init(intConstants[10], keySpec);

            // Any decoding, padding or key error lands in the catch, which prints the trace and
            // returns null, so callers receive null instead of an exception.
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String original, String key) {
        try {

            // Unlike decryptDes, the full digest becomes the key, with no truncation.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");

            cipher.init(intConstants[10], keySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called from the second static block, which runs after the first because static blocks run in
     * source order; swapping them would index a null intConstants.
     */
    private static void initStringTable() {
        stringTable = new String[intConstants[19]];
        stringTable[intConstants[2]] = decryptCipher("", "");
        stringTable[intConstants[7]] = decryptDes("", "");
        stringTable[intConstants[10]] = xorDecode("", "");
        stringTable[intConstants[12]] = decryptDes("", "");
        stringTable[intConstants[14]] = xorDecode("","");
    }

    private static String xorDecode(String str, String key) {
        // The Base64 bytes are read as UTF-8 first, so the XOR works on characters, not on raw
        // bytes.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        int keyIndex = intConstants[2];
        char[] entryArray = str.toCharArray();
        char[] keyArray = key.toCharArray();
        for (char c : entryArray) {
            // The key repeats: with a two-character key, the third character is XORed with key[2 %
            // 2], the first key character.
            sb.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(sb);
    }

    static {
        initStringTable();
    }

    public HudButton hudButton;

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Id 1 opens a fresh ClickGUI, which runs initGui again and so rebuilds both button lists.
        if (intsEqual(button.id, intConstants[7])) {
            mc.displayGuiScreen(new ClickGUI());
        }

        if (intsEqual(button.id, intConstants[10])) {
            mc.displayGuiScreen(new PvPTab());
        }

        if (intsEqual(button.id, intConstants[12])) {
            mc.displayGuiScreen(new MovementTab());
        }

        if (intsEqual(button.id, intConstants[14])) {
            mc.displayGuiScreen(new RenderTab());
        }

        super.actionPerformed(button);
    }

    @Override
    public void initGui() {
        mc.entityRenderer.loadShader(new ResourceLocation(stringTable[intConstants[2]]));

        // Category buttons form a row at y 70, each 50 by 20 pixels, at x 200, 260, 320 and 380,
        // so each starts 60 pixels after the last, leaving a 10-pixel gap.
        this.buttonList.add(new CategoryButton(intConstants[7], intConstants[0], intConstants[8], intConstants[6], intConstants[9], stringTable[intConstants[7]]));
        this.buttonList.add(new CategoryButton(intConstants[10], intConstants[11], intConstants[8], intConstants[6], intConstants[9], stringTable[intConstants[10]]));
        this.buttonList.add(new CategoryButton(intConstants[12], intConstants[13], intConstants[8], intConstants[6], intConstants[9], stringTable[intConstants[12]]));
        this.buttonList.add(new CategoryButton(intConstants[14], intConstants[15], intConstants[8], intConstants[6], intConstants[9], stringTable[intConstants[14]]));

        super.initGui();
        // Cleared so that a repeated initGui, as on a window resize, does not stack duplicate mod
        // buttons.
        modButtons.clear();
        // Mod buttons sit at y 145, are 65 wide and five pixels taller than the font, and stand at
        // x 230, 355 and 480, each tied to one HUD mod from the client's hud manager.
        modButtons.add(new ModButton(intConstants[16], intConstants[17], intConstants[18], mc.fontRendererObj.FONT_HEIGHT + intConstants[19], Client.INSTANCE.hudManager.testMod));
        modButtons.add(new ModButton(intConstants[20], intConstants[17], intConstants[18], mc.fontRendererObj.FONT_HEIGHT + intConstants[19], Client.INSTANCE.hudManager.xyz));
        modButtons.add(new ModButton(intConstants[21], intConstants[17], intConstants[18], mc.fontRendererObj.FONT_HEIGHT + intConstants[19], Client.INSTANCE.hudManager.ping));
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
     // The superclass handles the category buttons first; then every mod button gets the same
     // click and decides for itself whether the point hits it.
     super.mouseClicked(mouseX, mouseY, mouseButton);

     for (ModButton modButton : modButtons) {
         modButton.onClick(mouseX, mouseY, mouseButton);
     }
    }

    @Override
    public void onGuiClosed() {
        // Passing null resets the renderer's shader state, so the effect loaded in initGui does
        // not stay on after the menu closes.
        mc.entityRenderer.loadEntityShader(null);
        super.onGuiClosed();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ScaledResolution scaledResolution = new ScaledResolution(mc);

        // The inner panel is inset 200 pixels left and right and 100 top and bottom, black at
        // alpha 150; on a 960 by 540 scaled screen it spans 200,100 to 760,440.
        RoundedUtils.drawSmoothRoundedRect(200.0F, 100.0F, scaledResolution.getScaledWidth() - intConstants[0],scaledResolution.getScaledHeight() - intConstants[1], 5.0F, new Color(intConstants[2], intConstants[2], intConstants[2], intConstants[3]).getRGB());
        // The outer panel, inset 185 by 60 with radius 20 and alpha 50, is drawn after the inner
        // one, so its tint also covers the inner panel.
        RoundedUtils.drawSmoothRoundedRect(185.0F, 60.0F, scaledResolution.getScaledWidth() - intConstants[4],scaledResolution.getScaledHeight() - intConstants[5], 20.0F, new Color(intConstants[2], intConstants[2], intConstants[2], intConstants[6]).getRGB());

        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        GlStateManager.scale(2.0F, 2.0F, 1.0F);
        GlStateManager.translate(-14.0F, 0.0F, 0.0F);

        GlStateManager.popMatrix();
        // Mod buttons are drawn before super.drawScreen, so the category buttons in buttonList end
        // up on top of them.
        for (ModButton modButton : modButtons) {
            modButton.draw();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
