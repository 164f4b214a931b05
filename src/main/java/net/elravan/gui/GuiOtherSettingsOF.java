/*
 * Builds a settings screen that lays out a fixed list of game options as a two-column grid of
 * toggle buttons and sliders, plus two extra buttons below the grid. One extra button saves the
 * settings and returns to the previous screen. The other saves and opens a yes/no prompt, and
 * confirmClicked resets the settings only on a yes before showing this screen again. The static
 * initializer must fill the integer table first, because the string table and the option array are
 * both indexed through it.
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
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiOtherSettingsOF extends GuiScreen implements GuiYesNoCallback {
   private GuiScreen prevScreen;
   protected String title;
   /**
    * Option buttons read and change this passed-in instance, while saving and resetting go through
    * mc.gameSettings.
    */
   private GameSettings settings;
   private TooltipManager tooltipManager;
   /**
    * Array order sets each option's grid position: even indices go in the left column and odd ones
    * in the right.
    */
   private static GameSettings.Options[] enumOptions;
   private static int[] intConstants;
   private static String[] decryptedStrings;

   @Override
   public void confirmClicked(boolean result, int id) {
      // The dialog id is ignored, so any yes answer reaches here and resets the settings.
      if (isNonZero(result ? 1 : 0)) {
         this.mc.gameSettings.resetSettings();
      }

      this.mc.displayGuiScreen(this);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      // intConstants[3] is 2 (the length of a two-space string), so the title is centred at half
      // the screen width.
      this.drawCenteredString(
         this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[22], intConstants[23]
      );
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Tooltips are drawn after the buttons so they appear on top of them.
      this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
   }

   @Override
   public void initGui() {
      this.title = I18n.format(decryptedStrings[intConstants[1]]);
      this.buttonList.clear();

      // index % 2 picks the column and index / 2 picks the row; for example, index 5 lands in
      // column 1, row 2.
      for(int index = intConstants[1]; !isGreaterOrEqual(index, enumOptions.length); ++index) {
         GameSettings.Options option = enumOptions[index];
         int x = this.width / intConstants[3] - intConstants[13] + (index % intConstants[3]) * intConstants[14];
         int y = this.height / intConstants[7] + intConstants[15] * (index / intConstants[3]) - intConstants[0];
         // Options without a float value get a toggle button labelled with the current setting,
         // and float options get a slider; both use the enum ordinal as the button id, which
         // actionPerformed maps back to an option.
         if (isZero(option.getEnumFloat() ? 1 : 0)) {
            this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
         } else {
            this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
         }
      }

      // This button is placed intConstants[19] pixels above the next one, and its id is the one
      // that opens the confirmation dialog.
      this.buttonList
         .add(
            new GuiButton(
               intConstants[16],
               this.width / intConstants[3] - intConstants[17],
               this.height / intConstants[7] + intConstants[18] + intConstants[12] - intConstants[19],
               I18n.format(decryptedStrings[intConstants[2]])
            )
         );
      // actionPerformed treats any button whose id is below this button's id as an option toggle.
      this.buttonList
         .add(
            new GuiButton(
               intConstants[20],
               this.width / intConstants[3] - intConstants[17],
               this.height / intConstants[7] + intConstants[18] + intConstants[12],
               I18n.format(decryptedStrings[intConstants[3]])
            )
         );
   }

   @Override
   protected void actionPerformed(GuiButton button) {
      // Clicks on disabled buttons do nothing.
      if (isNonZero(button.enabled ? 1 : 0)) {
         // Only GuiOptionButton instances are stepped here, so sliders never enter this branch.
         if (isLess(button.id, intConstants[20]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
            // intConstants[2] is 1, so the option advances by one step, and then the label is
            // re-read from the enum looked up by the button id.
            this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
            button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
         }

         if (isEqual(button.id, intConstants[20])) {
            // The settings are written out before the previous screen is shown, so changes made
            // here persist.
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.prevScreen);
         }

         if (isEqual(button.id, intConstants[16])) {
            this.mc.gameSettings.saveOptions();
            // The id intConstants[21] is carried into the dialog, but confirmClicked does not
            // check it.
            GuiYesNo confirmScreen = new GuiYesNo(
               this, I18n.format(decryptedStrings[intConstants[4]]), decryptedStrings[intConstants[5]], intConstants[21]
            );
            this.mc.displayGuiScreen(confirmScreen);
         }
      }
   }

   /**
    * These helpers wrap plain comparisons, and callers turn booleans into 1 or 0 before calling
    * them.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   public GuiOtherSettingsOF(GuiScreen parentScreen, GameSettings gameSettings) {
      this.prevScreen = parentScreen;
      this.settings = gameSettings;
      // The tooltip manager is tied to this screen and is queried on every draw with the current
      // mouse position.
      this.tooltipManager = new TooltipManager(this, new TooltipProviderOptions());
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static String decryptCipherString(String cipherString, String key) {
      // The key's digest becomes the secret key, and the Base64-decoded text is deciphered in mode
      // 2, which is Cipher.DECRYPT_MODE; any exception is printed and null is returned, leaving
      // that table slot null.
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(
            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
            ""
         );
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[3], secretKeySpec);
         return new String(
            cipher.doFinal(Base64.getDecoder().decode(cipherString.getBytes(StandardCharsets.UTF_8))),
            StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDesString(String encryptedText, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[3], secretKeySpec);
         return new String(
            cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
            StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Table of integer constants used throughout this class, computed at class load.
   private static void initIntConstants() {
      // The table has 24 slots, each filled by a fixed expression; the slots are read as screen
      // offsets, button ids, array sizes and indices.
      intConstants = new int[24];
      intConstants[0] = 118 + 113 - 147 + 90 ^ 45 + 144 - 63 + 36;
      intConstants[1] = (0x45 ^ 0x1a ^ (0x2b ^ 0x5f)) & (0xed ^ 0x82 ^ (0xd5 ^ 0x91) ^ -" ".length());
      // String lengths of one, two and three spaces give 1, 2 and 3.
      intConstants[2] = " ".length();
      intConstants[3] = "  ".length();
      intConstants[4] = "   ".length();
      intConstants[5] = 41 + 16 - 14 + 101 ^ 43 + 16 - -4 + 85;
      intConstants[6] = 0x7b ^ 0x7e;
      intConstants[7] = 0x97 ^ 0xc7 ^ (0x78 ^ 0x2e);
      intConstants[8] = 0x74 ^ 0x73;
      intConstants[9] = 0xf8 ^ 0x9f ^ (0x7d ^ 0x12);
      intConstants[10] = 13 + 76 - 30 + 96 ^ 92 + 10 - 78 + 122;
      intConstants[11] = 0x34 ^ 0x3e;
      intConstants[12] = 45 + 55 - 1 + 59 ^ 83 + 105 - 83 + 44;
      intConstants[13] = (6 ^ 0x31) + (0x23 ^ 0x7a) - (0x74 ^ 0x5a) + (0x5e ^ 0x67);
      intConstants[14] = 68 + 124 - 174 + 142;
      intConstants[15] = 0x6a ^ 0x7f;
      intConstants[16] = 132 + 170 - 238 + 145 + (0x2a ^ 0x1c) - (107 + 10 - 21 + 62) + (0x37 ^ 0x5e);
      intConstants[17] = 0x17 ^ 0x73;
      intConstants[18] = (0x41 ^ 0x62) + (0xfb ^ 0xba) - (0x78 ^ 0x5a) + (0xd2 ^ 0xb4);
      intConstants[19] = 0x1b ^ 0x37;
      intConstants[20] = 141 + 133 - 215 + 141;
      intConstants[21] = ~0x1060 & 0x376f;
      intConstants[22] = 0x76 ^ 0x79;
      intConstants[23] = -" ".length() & (~0 & 0xffffff);
   }

   private static String decodeXorString(String xorString, String key) {
      // The input is Base64-decoded into UTF-8 text first, and then each character is XORed with
      // the key.
      String decoded = new String(
         Base64.getDecoder().decode(xorString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8
      );
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[1];
      char[] chars = decoded.toCharArray();
      int length = chars.length;

      for(int i = intConstants[1]; isLess(i, length); ++i) {
         char c = chars[i];
         // The key repeats cyclically; for example, with key "ab" and three characters, the
         // characters are XORed with a, b, then a.
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(builder);
   }

   private static void initDecryptedStrings() {
      // The array holds intConstants[6] slots, and five of them are filled below.
      decryptedStrings = new String[intConstants[6]];
      decryptedStrings[intConstants[1]] = decryptDesString("", "");
      decryptedStrings[intConstants[2]] = decryptDesString("", "");
      // The middle two entries use the XOR decoder instead of a cipher.
      decryptedStrings[intConstants[3]] = decodeXorString("", "");
      decryptedStrings[intConstants[4]] = decodeXorString("", "");
      decryptedStrings[intConstants[5]] = decryptCipherString("", "");
   }

   static {
      initIntConstants();
      initDecryptedStrings();
      // The array is sized by intConstants[0], and the twelve options assigned below set the grid
      // order used by initGui.
      GameSettings.Options[] values = new GameSettings.Options[intConstants[0]];
      values[intConstants[1]] = GameSettings.Options.LAGOMETER;
      values[intConstants[2]] = GameSettings.Options.PROFILER;
      values[intConstants[3]] = GameSettings.Options.SHOW_FPS;
      values[intConstants[4]] = GameSettings.Options.ADVANCED_TOOLTIPS;
      values[intConstants[5]] = GameSettings.Options.WEATHER;
      values[intConstants[6]] = GameSettings.Options.TIME;
      values[intConstants[7]] = GameSettings.Options.USE_FULLSCREEN;
      values[intConstants[8]] = GameSettings.Options.FULLSCREEN_MODE;
      values[intConstants[9]] = GameSettings.Options.ANAGLYPH;
      values[intConstants[10]] = GameSettings.Options.AUTOSAVE_TICKS;
      values[intConstants[11]] = GameSettings.Options.SCREENSHOT_SIZE;
      values[intConstants[12]] = GameSettings.Options.SHOW_GL_ERRORS;
      enumOptions = values;
   }
}
