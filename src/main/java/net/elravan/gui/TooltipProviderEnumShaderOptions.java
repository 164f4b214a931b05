package net.elravan.gui;

import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.elravan.shaders.config.EnumShaderOption;
import net.elravan.shaders.gui.GuiButtonDownloadShaders;
import net.elravan.shaders.gui.GuiButtonEnumShaderOption;

/**
 * Supplies tooltips for the shader options screen. The download button and enum-option buttons map
 * to resource keys, whose lines come from TooltipProviderOptions. Any other button gets null, so
 * no tooltip is drawn for it. The box has a fixed size and is placed from the screen width with a
 * minimum left edge, and it shifts down when the cursor is near its top. The static block builds
 * the int table before the string table, which depends on it.
 */
public class TooltipProviderEnumShaderOptions implements TooltipProvider {
   /**
    * Sizes and offsets for the bounds, plus the slot indices that the string table and the decoder
    * use.
    */
   private static int[] intConstants;
   private static String[] stringConstants;

   private static void initIntConstants() {
      intConstants = new int[8];
      intConstants["".length()] = -(~0x4042 & 0x6053) & (~0x100d & 0x31df);
      intConstants[" ".length()] = 29 + 9 - -37 + 60 ^ 143 + 69 - 173 + 125;
      intConstants["  ".length()] = 0x54 ^ 0x72 ^ (0xd ^ 0x21);
      intConstants["   ".length()] = 0x2d ^ 0x73;
      intConstants[4] = (0x6a ^ 0x79) + (0x4a ^ 0x31) - (40 + 9 - -57 + 23) + (80 + 121 - 151 + 87);
      intConstants[5] = 208 + 158 - 287 + 167 ^ 130 + 148 - 223 + 107;
      intConstants[6] = " ".length();
      intConstants[7] = (0x2b ^ 0x2f) & ~(0xb6 ^ 0xb2);
   }

   /**
    * The tooltip comes from the option's resource key alone; the width argument is not used on
    * this path.
    */
   private String[] getTooltipLines(EnumShaderOption option) {
      return TooltipProviderOptions.getTooltipLines(option.getResourceKey());
   }

   @Override
   public String[] getTooltipLines(GuiButton button, int width) {
      // The download button is tested first and uses a fixed key from the string table instead of
      // an enum option.
      if (button instanceof GuiButtonDownloadShaders) {
         return TooltipProviderOptions.getTooltipLines(stringConstants[intConstants[7]]);
      } else if (!(button instanceof GuiButtonEnumShaderOption)) {
         return null;
      } else {
         GuiButtonEnumShaderOption shaderButton = (GuiButtonEnumShaderOption)button;
         EnumShaderOption option = shaderButton.getEnumShaderOption();
         return this.getTooltipLines(option);
      }
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[6]];
      stringConstants[intConstants[7]] = decodeXor("", "");
   }

   @Override
   public boolean isRenderBorder() {
      // Always true, because the tested constant is the length of a one-character string.
      return intConstants[6] != 0;
   }

   @Override
   public Rectangle getTooltipBounds(GuiScreen guiScreen, int x, int y) {
      // Places the box a fixed distance from the screen's right edge, but never left of the
      // minimum, so narrow screens keep it on screen.
      int left = guiScreen.width - intConstants[0];
      int top = intConstants[1];
      if (left < intConstants[2]) {
         left = intConstants[2];
      }

      // When the cursor is at or above the top edge plus a margin, the whole box moves down by
      // 100.
      if (y <= top + intConstants[3]) {
         top += 100;
      }

      // The width is twice the half-width constant, and the height adds two constants; Rectangle
      // receives the size back as right minus left and bottom minus top.
      int right = left + intConstants[4] + intConstants[4];
      int bottom = top + intConstants[5] + intConstants[2];
      return new Rectangle(left, top, right - left, bottom - top);
   }

   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[7];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intConstants[7];

      // isLess is a plain less-than check; it stops the loop after the last decoded character.
      while(isLess(index, length)) {
         char c = chars[index];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(result);
   }

   static {
      initIntConstants();
      initStringConstants();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isLessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
}
