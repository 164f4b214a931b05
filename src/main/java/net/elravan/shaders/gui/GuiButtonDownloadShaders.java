/*
 * A GUI button that, when visible, draws the standard button and then overlays a square texture
 * region at a fixed offset from its top-left corner. Its size, label, texture path and offsets
 * come from two static tables filled once by the static initializer. The int table is filled
 * first, then the string table, whose entries come from decoding helpers that index into the int
 * table.
 */
package net.elravan.shaders.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiButtonDownloadShaders extends GuiButton {
   /**
    * Holds the label at index intConstants[2] (0) and the texture path at index intConstants[3]
    * (1), in an array of length intConstants[5] (2).
    */
   private static String[] stringConstants;
   private static int[] intConstants;

   /**
    * Width and height come from intConstants[0] and [1] and the label from string slot 0, all of
    * which class initialization fills before any constructor can run.
    */
   public GuiButtonDownloadShaders(int buttonId, int x, int y) {
      super(
         buttonId,
         x,
         y,
         intConstants[0],
         intConstants[1],
         stringConstants[intConstants[2]]
      );
   }

   // Base64-decodes the data, then XORs it with the repeating key
   private static String decodeXorBase64(String data, String key) {
      data = new String(
         Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
         StandardCharsets.UTF_8
      );
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Starts at intConstants[2], which is 0, so the first data character is paired with the
      // first key character.
      int keyIndex = intConstants[2];

      for (char c : data.toCharArray()) {
         // The modulo wraps the key, so with a 5-character key the sixth data character is XORed
         // with keyChars[0] again.
         result.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
      }

      return String.valueOf(result);
   }

   @Override
   public void drawButton(Minecraft mc, int mouseX, int mouseY) {
      // The visible flag is turned into 1 or 0 and tested, so a hidden button draws neither the
      // base button nor the overlay.
      if (isNonZero(this.visible ? 1 : 0)) {
         super.drawButton(mc, mouseX, mouseY);
         ResourceLocation resFiles = new ResourceLocation(stringConstants[intConstants[3]]);
         mc.getTextureManager().bindTexture(resFiles);
         // Resets the tint to opaque white so the overlay shows its texture's own colors rather
         // than a color left over from drawing the button.
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         // Copies an intConstants[6]-pixel square from the texture origin (0, 0), placed 3 pixels
         // right and 2 pixels down from the button's corner.
         this.drawTexturedModalRect(
            this.xPosition + intConstants[4],
            this.yPosition + intConstants[5],
            intConstants[2],
            intConstants[2],
            intConstants[6],
            intConstants[6]
         );
      }
   }

   private static String decryptBlowfish(String encrypted, String keyStr) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            MessageDigest.getInstance("")
               .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
            "Blowfish"
         );
         Cipher cipher = Cipher.getInstance("Blowfish");
         // intConstants[5] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
         // decrypt.
         cipher.init(intConstants[5], key);
         return new String(
            cipher.doFinal(
               Base64.getDecoder()
                  .decode(encrypted.getBytes(StandardCharsets.UTF_8))
            ),
            StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         e.printStackTrace();
         // Any failure is printed and yields null, which then lands in the string table slot.
         return null;
      }
   }

   private static boolean isNonZero(int val) {
      return val != 0;
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[5]];
      stringConstants[intConstants[2]] = decodeXorBase64("", "");
      stringConstants[intConstants[3]] = decryptBlowfish(
         "", "fgamW"
      );
   }

   private static void initIntConstants() {
      intConstants = new int[7];
      intConstants[0] = 52 + 33 - 63 + 166 ^ 81 + 64 - -20 + 5;
      intConstants[1] = "  ".length() ^ (0x8e ^ 0x98);
      intConstants[2] = 0;
      intConstants[3] = 1;
      intConstants[4] = 3;
      intConstants[5] = 2;
      intConstants[6] = 0x77 ^ 0x67;
   }

   static {
      // Must run first, because initStringConstants sizes and indexes its array through
      // intConstants.
      initIntConstants();
      initStringConstants();
   }
}
