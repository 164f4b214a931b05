/*
 * Supplies tooltip text and placement for option buttons on the options screen. The overview text
 * comes from language entries numbered 1 to 10 under the option's enum string, and the box is a
 * fixed-size rectangle centred horizontally that moves down when the pointer is near its upper
 * area. Both methods read the static int table, which the static block fills before it decrypts
 * the key separator.
 */
package net.elravan.gui;

import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.elravan.Lang;

public class TooltipProviderOptions implements TooltipProvider {

   private static String[] stringConstants;
   private static int[] intConstants;

   @Override
   public Rectangle getTooltipBounds(GuiScreen guiScreen, int x, int y) {
      // For a 400x300 screen: left = 400/2 - 150 = 50, top = 300/6 - 7 = 43.
      int left = guiScreen.width / intConstants[0] - intConstants[1];
      int top = guiScreen.height / intConstants[2] - intConstants[3];
      // The box shifts 105 pixels down when the pointer's y is at or above top + 98; with the
      // example, y = 100 ≤ 141 gives top = 148.
      if(isAtMost(y, top + intConstants[4])) {
         top += 105;
      }

      int right = left + intConstants[1] + intConstants[1];
      // The box is 300 wide and 94 tall, so the example yields (50, 148, 300, 94).
      int bottom = top + intConstants[5] + intConstants[6];
      return new Rectangle(left, top, right - left, bottom - top);
   }

   @Override
   public String[] getTooltipLines(GuiButton guiButton, int width) {
      // Non-option buttons map to 0 and get no tooltip; option buttons map to 1.
      if(isZero(guiButton instanceof IOptionControl?intConstants[8]:intConstants[7])) {
         return null;
      } else {
         IOptionControl optionControl = (IOptionControl)guiButton;
         GameSettings.Options option = optionControl.getOption();
         String enumString = option.getEnumString();
         return getTooltipLines(enumString);
      }
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[8]];
      stringConstants[intConstants[7]] = decryptBlowfish("6MlfjxQa17Slgb9pGKiSbA==", "yojVu");
   }

   private static String decryptBlowfish(String string, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 2 is Cipher.DECRYPT_MODE; the Blowfish key is the MD5 digest of the key string.
         cipher.init(intConstants[0], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static boolean isAtMost(int n, int m) {
      return n <= m;
   }

   private static void initIntConstants() {
      intConstants = new int[9];
      intConstants[0] = 2;
      intConstants[1] = 150;
      intConstants[2] = 6;
      intConstants[3] = 7;
      intConstants[4] = 98;
      intConstants[5] = 84;
      intConstants[6] = 10;
      intConstants[7] = 0;
      intConstants[8] = 1;
   }

   /**
    * Builds keys as key + separator + n for n = 1..10, stopping at the first missing entry, so
    * gaps end the list; returns null when even entry 1 is absent.
    */
   public static String[] getTooltipLines(String key) {
      List<String> list = new ArrayList<>();
      int count = intConstants[7];

      String lineKey;
      while(!isAtLeast(count, intConstants[6])) {
         lineKey = String.valueOf((new StringBuilder()).append(key).append(stringConstants[intConstants[7]]).append(count + intConstants[8]));
         String line = Lang.get(lineKey, null);
         if(isNull(line)) {
            break;
         }

         list.add(line);
         ++count;
      }

      if(isNonPositive(list.size())) {
         return null;
      } else {
         return list.toArray(new String[list.size()]);
      }
   }

   private static boolean isNonPositive(int i) {
      return i <= 0;
   }

   private static boolean isAtLeast(int n, int m) {
      return n >= m;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   @Override
   public boolean isRenderBorder() {
      // Always false, since the compared constant is 0.
      return intConstants[7] != 0;
   }

   static {
      // Int constants must be set first: the string table's size and the cipher mode both read
      // them.
      initIntConstants();
      initStringConstants();
   }
}
