/*
 * Draws a delayed tooltip for the button under the mouse on a GUI screen, rebuilt on every call
 * from the caller's mouse position and button list. The manager keeps the last anchor position and
 * the time it was set; the mouse must stay within a small per-axis tolerance of that anchor for a
 * set delay before anything is drawn. Once the delay has passed, the TooltipProvider supplies the
 * box bounds, the wrapped text lines and the border choice, and this class caps the line count,
 * then paints the border, background and text. The static block fills the constant tables before
 * any instance exists, which the field initializers below rely on.
 */
package net.elravan.gui;

import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class TooltipManager {
   private GuiScreen guiScreen;
   private TooltipProvider tooltipProvider;
   /**
    * Reads the int table during instance construction, which works only because the static block
    * has already filled it.
    */
   private int lastMouseX = intConstants["".length()];
   private int lastMouseY = intConstants["".length()];
   private long mouseStillTime = 0L;
   private static int[] intConstants;
   private static String[] stringConstants;

   public TooltipManager(GuiScreen guiScreen, TooltipProvider tooltipProvider) {
      this.guiScreen = guiScreen;
      this.tooltipProvider = tooltipProvider;
   }

   // Draws the hovered button's tooltip once the mouse has rested long enough; any movement restarts the timer
   public void drawTooltips(int mouseX, int mouseY, List buttons) {
      // Both axes must stay within the tolerance; movement on either axis takes the else branch
      // and restarts the wait.
      if (Math.abs(mouseX - this.lastMouseX) <= intConstants[1] && Math.abs(mouseY - this.lastMouseY) <= intConstants[1]) {
         // The delay is measured from the last reset, not from the previous frame, so small jitter
         // inside the tolerance does not postpone the tooltip.
         if (System.currentTimeMillis() >= this.mouseStillTime + intConstants[2]) {
            GuiButton button = GuiScreenOF.getSelectedButton(mouseX, mouseY, buttons);
            if (button != null) {
               Rectangle bounds = this.tooltipProvider.getTooltipBounds(this.guiScreen, mouseX, mouseY);
               // The box width is passed on so the provider can wrap its text to fit inside the
               // bounds.
               String[] lines = this.tooltipProvider.getTooltipLines(button, bounds.width);
               if (lines != null) {
                  // Overlong tooltips keep only their first lines, and the last kept line gets the
                  // first string constant appended to it.
                  if (lines.length > intConstants[3]) {
                     lines = Arrays.copyOf(lines, intConstants[3]);
                     lines[lines.length - intConstants[4]] = lines[lines.length - intConstants[4]] + stringConstants[intConstants["".length()]];
                  }

                  // The border strips lie just outside the bounds, so drawing them before the
                  // background fill leaves both visible.
                  if (this.tooltipProvider.isRenderBorder()) {
                     int borderColor = intConstants[5];
                     this.drawRectBorder(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, borderColor);
                  }

                  Gui.drawRect(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, intConstants[6]);
                  int lineIndex = "".length();

                  while(lineIndex < lines.length) {
                     String line = lines[lineIndex];
                     int color = intConstants[7];
                     // A line ending with the second string constant is drawn in the alternate
                     // colour instead of the default one.
                     if (line.endsWith(stringConstants[intConstants[4]])) {
                        color = intConstants[8];
                     }

                     // Text is inset from the box corner by the same amount on both axes, and each
                     // following line moves down by a fixed step.
                     Minecraft.getMinecraft().fontRendererObj.drawStringWithShadow(line, bounds.x + intConstants[1], bounds.y + intConstants[1] + lineIndex * intConstants[9], color);
                     ++lineIndex;
                  }
               }

            }
         }
      } else {
         // Resetting the anchor and the timestamp means the tooltip reappears only after the mouse
         // rests again at the new spot.
         this.lastMouseX = mouseX;
         this.lastMouseY = mouseY;
         this.mouseStillTime = System.currentTimeMillis();
      }
   }

   /**
    * Frames the rectangle with four strips one unit thick: the top and bottom strips span x1 to x2
    * and the side strips span y1 to y2, so the four outer corner pixels stay unpainted.
    */
   private void drawRectBorder(int x1, int y1, int x2, int y2, int color) {
      Gui.drawRect(x1, y1 - intConstants[4], x2, y1, color);
      Gui.drawRect(x1, y2, x2, y2 + intConstants[4], color);
      Gui.drawRect(x1 - intConstants[4], y1, x1, y2, color);
      Gui.drawRect(x2, y1, x2 + intConstants[4], y2, color);
   }

   private static void initIntConstants() {
      intConstants = new int[11];
      intConstants[0] = (0x61 ^ 0x59 ^ (0xfd ^ 0x90)) & (0x16 ^ 0x35 ^ (0xe0 ^ 0x96) ^ -" ".length());
      intConstants[1] = 0x54 ^ 0x51;
      intConstants[2] = ~0x2c43 & 0x2eff;
      intConstants[3] = 0xcd ^ 0xc5;
      intConstants[4] = " ".length();
      intConstants[5] = -(-(0x45 ^ 0x35) & (~0x10 & 0x1f7f7fff));
      intConstants[6] = -(~0x58e4 & 0x200058e4);
      intConstants[7] = -(~0x5cc8 & 0x7ce9) & (~2 & 0xddfdff);
      intConstants[8] = -(~0x6201 & 0x6755) & (~0x188c & 0xff3dff);
      intConstants[9] = 0x36 ^ 0x51 ^ (0xc0 ^ 0xac);
      intConstants[10] = "  ".length();
   }

   /**
    * Hashes the key text, keeps a prefix of the digest as the DES key and decrypts the Base64
    * input in Cipher.DECRYPT_MODE, which is 2. On any exception it prints the stack trace and
    * returns null, so the string slot it fills can end up null.
    */
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[10], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * The int table must already be filled, because both the slot count and the indices come from
    * it.
    */
   private static void initStringConstants() {
      (stringConstants = new String[intConstants[10]])[intConstants["".length()]] = decodeXor("", "");
      stringConstants[intConstants[4]] = decryptDes("", "");
   }

   /**
    * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
    * the same position, with the key wrapping round.
    */
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = "".length();

      while(index < length) {
         char c = chars[index];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(result);
   }

   static {
      // The int table is built first because the string setup indexes with it.
      initIntConstants();
      initStringConstants();
   }
}
