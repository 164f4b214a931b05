/*
 * Full-screen menu that draws a stretched background texture with a translucent rounded panel and
 * five image buttons, and sends button clicks to world selection, multiplayer, options or client
 * shutdown. A static initializer fills an integer table first and then a string table. Every
 * index, colour, position and texture path below is read from these tables, so initConstants must
 * run before initStrings and before any instance field is set. Strings come from one of two
 * helpers: a digest-keyed cipher decrypt or a Base64-then-XOR decode.
 */
package base.gui;

import base.util.ui.ImageButton;
import base.util.ui.RoundedUtils;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.util.ResourceLocation;

public class ClientPage
extends GuiScreen {
    /**
     * Six texture paths, filled once by initStrings and indexed through the constants table.
     */
    private static String[] strings;
    /**
     * Shared integer table used for indexes, button ids, geometry and colour, filled by
     * initConstants.
     */
    private static int[] constants;
    /**
     * These read the table as instance initializers, giving 0 and 1, so they depend on the static
     * block having run.
     */
    public int cape1 = constants[0];
    public int cape2 = constants[1];

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        mc.getTextureManager().bindTexture(new ResourceLocation(strings[constants[0]]));
        // Texture size is passed equal to the screen size, so the whole image is stretched once
        // over the screen from (0,0).
        this.drawModalRectWithCustomSizedTexture(constants[0], constants[0], 0.0f, 0.0f, width, height, width, height);
        this.drawModalRectWithCustomSizedTexture(constants[0], constants[0], 0.0f, 0.0f, width, height, width, height);
        // Fixed screen coordinates that do not scale with width or height; filled black with alpha
        // constants[2] = 139+13-51+39 = 140 of 255, so the background shows through.
        RoundedUtils.drawRoundedRect(245.0f, (float)420, 720.0f, (float)515, 15.0f, new Color(constants[0], constants[0], constants[0], constants[2]).getRGB());
        // Called last so the buttons are drawn on top of the background and panel.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui() {
        // All five buttons share one row at height/2 + 160 and pass 75 as the same size argument.
        // Their x offsets from the centre are -225, -130, -35, +60 and +155, each 95 apart. Ids
        // from left to right are 3, 2, 0, 1 and 4, with textures strings[1] through strings[5] in
        // that order.
        this.buttonList.add(new ImageButton(constants[3], width / constants[4] - constants[5], height / constants[4] + constants[6], constants[7], new ResourceLocation(strings[constants[1]])));
        this.buttonList.add(new ImageButton(constants[4], width / constants[4] - constants[8], height / constants[4] + constants[6], constants[7], new ResourceLocation(strings[constants[4]])));
        this.buttonList.add(new ImageButton(constants[0], width / constants[4] - constants[9], height / constants[4] + constants[6], constants[7], new ResourceLocation(strings[constants[3]])));
        this.buttonList.add(new ImageButton(constants[1], width / constants[4] + constants[10], height / constants[4] + constants[6], constants[7], new ResourceLocation(strings[constants[11]])));
        this.buttonList.add(new ImageButton(constants[11], width / constants[4] + constants[12], height / constants[4] + constants[6], constants[7], new ResourceLocation(strings[constants[13]])));
        super.initGui();
    }

    /**
     * Hashes the UTF-8 password with the named digest and uses the whole digest as the key. It
     * then Base64-decodes the input and runs the cipher; constants[4] is 2, the value of
     * Cipher.DECRYPT_MODE. Any exception is printed and null is returned instead of thrown, so a
     * failed entry leaves a null in the string table.
     */
    private static String decryptAes(String encryptedData, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] key = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean intLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * its position modulo the key length, so the key repeats. With a 3-character key, characters 0
     * to 3 use key[0], key[1], key[2] and key[0].
     */
    private static String xorDecode(String encryptedData, String encyptionKey) {
        encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedBuilder = new StringBuilder();
        char[] key = encyptionKey.toCharArray();
        int keyIndex = constants[0];
        for (char c : encryptedData.toCharArray()) {
            decryptedBuilder.append((char)(c ^ key[keyIndex % key.length]));
            ++keyIndex;
        }
        return String.valueOf(decryptedBuilder);
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Id 1 opens world selection, 2 multiplayer, 3 options and 4 shuts down. Ids are distinct,
        // so at most one branch runs, and id 0 matches none and only reaches the superclass.
        if (ClientPage.intEquals(button.id, constants[1])) {
            this.mc.displayGuiScreen(new GuiSelectWorld(this));
        }
        if (ClientPage.intEquals(button.id, constants[4])) {
            this.mc.displayGuiScreen(new GuiMultiplayer(this));
        }
        if (ClientPage.intEquals(button.id, constants[3])) {
            this.mc.displayGuiScreen(new GuiOptions(this, this.mc.gameSettings));
        }
        if (ClientPage.intEquals(button.id, constants[11])) {
            this.mc.shutdown();
        }
        int buttonId = button.id;
        super.actionPerformed(button);
    }

    // Fills the table of integer constants used throughout this class
    private static void initConstants() {
        // Besides the small indexes 0 to 5, the computed entries work out to 140, 225, 160, 75,
        // 130, 35, 60, 155 and 6. These are the panel alpha, the button offsets, row height and
        // size, and the string table length.
        ClientPage.constants = new int[15];
        ClientPage.constants[0] = 0;
        ClientPage.constants[1] = 1;
        ClientPage.constants[2] = 139 + 13 - 51 + 39;
        ClientPage.constants[3] = 3;
        ClientPage.constants[4] = 2;
        ClientPage.constants[5] = 177 + 107 - 237 + 178;
        ClientPage.constants[6] = 72 + 101 - 146 + 133;
        ClientPage.constants[7] = 70 ^ 80 ^ (13 ^ 80);
        ClientPage.constants[8] = 130;
        ClientPage.constants[9] = 35;
        ClientPage.constants[10] = 212 ^ 187 ^ (232 ^ 187);
        ClientPage.constants[11] = 113 ^ 117;
        ClientPage.constants[12] = 155;
        ClientPage.constants[13] = 138 ^ 143;
        ClientPage.constants[14] = 17 ^ 23;
    }

    private static void initStrings() {
        // Length constants[14] = 17^23 = 6 gives one slot for each index that drawScreen and
        // initGui read.
        strings = new String[constants[14]];
        ClientPage.strings[constants[0]] = ClientPage.decryptAes("", "");
        ClientPage.strings[constants[1]] = ClientPage.xorDecode("", "");
        ClientPage.strings[constants[4]] = ClientPage.xorDecode("", "");
        ClientPage.strings[constants[3]] = ClientPage.decryptAes("", "");
        ClientPage.strings[constants[11]] = ClientPage.decryptAes("", "");
        ClientPage.strings[constants[13]] = ClientPage.decryptAes("", "");
    }

    static {
        // Order matters: initStrings sizes its array and picks its slots from the constants table.
        ClientPage.initConstants();
        ClientPage.initStrings();
    }
}
