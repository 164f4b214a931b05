/*
 * A GUI button tied to one EnumShaderOption. Its id is the option's ordinal, and its label joins
 * the localized option name, a separator string and the current value read from static Shaders
 * config fields. The label is built once at construction and rebuilt only when updateButtonText is
 * called, so callers must call it after the setting changes. The separator is the only entry of a
 * static string table, filled during class initialization by DES-decrypting a constant after the
 * int table it indexes through is set.
 */
package net.elravan.shaders.gui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.elravan.shaders.Shaders;
import net.elravan.shaders.config.EnumShaderOption;

public class GuiButtonEnumShaderOption extends GuiButton {
   /**
    * The option whose name and value form the label; callers read it back through
    * getEnumShaderOption.
    */
   private EnumShaderOption enumShaderOption;
   private static String[] stringConstants;
   private static int[] intConstants;

   public GuiButtonEnumShaderOption(
      EnumShaderOption enumShaderOption,
      int x,
      int y,
      int width,
      int height
   ) {
      // The label is built before the field is assigned, which is why getButtonText takes the
      // option as an argument instead of reading the field.
      super(enumShaderOption.ordinal(), x, y, width, height, getButtonText(enumShaderOption));
      this.enumShaderOption = enumShaderOption;
   }

   public EnumShaderOption getEnumShaderOption() {
      return this.enumShaderOption;
   }

   private static String decryptDes(String encrypted, String keyStr) {
      try {
         // The digest is cut or zero-padded to intConstants[5] bytes (8), the key length DES
         // expects.
         SecretKeySpec key = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("")
                  .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
               intConstants[5]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants[4] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[4], key);
         return new String(
            cipher.doFinal(
               Base64.getDecoder()
                  .decode(encrypted.getBytes(StandardCharsets.UTF_8))
            ),
            StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         e.printStackTrace();
         // On failure the separator slot is null, and string concatenation in getButtonText would
         // then insert the text "null".
         return null;
      }
   }

   private static String getButtonText(EnumShaderOption enumOption) {
      String resourceKey = enumOption.getResourceKey();
      // new Object[0] passes no format arguments, and string slot 0 supplies the separator.
      String label = I18n.format(resourceKey, new Object[intConstants[0]])
         + stringConstants[intConstants[0]];

      // Each case picks a formatter that suits the value: on/off for flags, quality for the
      // resolution multipliers, and dedicated ones for the antialiasing level and hand depth.
      switch (enumOption) {
         case ANTIALIASING:
            return label + GuiShaders.toStringAa(Shaders.configAntialiasingLevel);
         case NORMAL_MAP:
            return label + GuiShaders.toStringOnOff(Shaders.configNormalMap);
         case SPECULAR_MAP:
            return label + GuiShaders.toStringOnOff(Shaders.configSpecularMap);
         case RENDER_RES_MUL:
            return label + GuiShaders.toStringQuality(Shaders.configRenderResMul);
         case SHADOW_RES_MUL:
            return label + GuiShaders.toStringQuality(Shaders.configShadowResMul);
         case HAND_DEPTH_MUL:
            return label + GuiShaders.toStringHandDepth(Shaders.configHandDepthMul);
         case CLOUD_SHADOW:
            return label + GuiShaders.toStringOnOff(Shaders.configCloudShadow);
         case OLD_HAND_LIGHT:
            // These two cases append the config object's user value directly instead of using a
            // GuiShaders formatter.
            return label + Shaders.configOldHandLight.getUserValue();
         case OLD_LIGHTING:
            return label + Shaders.configOldLighting.getUserValue();
         case SHADOW_CLIP_FRUSTRUM:
            return label + GuiShaders.toStringOnOff(Shaders.configShadowClipFrustrum);
         case TWEAK_BLOCK_DAMAGE:
            return label + GuiShaders.toStringOnOff(Shaders.configTweakBlockDamage);
         default:
            // Options without their own case take their value text from
            // Shaders.getEnumShaderOption.
            return label + Shaders.getEnumShaderOption(enumOption);
      }
   }

   private static boolean isNotNull(Object val) {
      return val != null;
   }

   private static void initIntConstants() {
      // Roles of the entries read in this class: 0 is the string slot and the format-argument
      // count, 1 the string table size, 4 the cipher mode and 5 the key length.
      intConstants = new int[19];
      intConstants[0] = 0;
      intConstants[1] = 1;
      intConstants[2] = 7;
      intConstants[4] = 2;
      intConstants[3] = 6;
      intConstants[5] = 8;
      intConstants[6] = 9;
      intConstants[7] = 4;
      intConstants[8] = 10;
      intConstants[9] = 12;
      intConstants[10] = 5;
      intConstants[11] = 3;
      intConstants[12] = 16;
      intConstants[13] = 17;
      intConstants[14] = 18;
      intConstants[15] = 13;
      intConstants[16] = 14;
      intConstants[17] = 15;
      intConstants[18] = 11;
   }

   static {
      // The int table must be filled before the string table, which is sized and indexed from it.
      initIntConstants();
      initStringConstants();
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[1]];
      stringConstants[intConstants[0]] = decryptDes(
         "", ""
      );
   }

   public void updateButtonText() {
      // Re-reads the current Shaders config values, so the label shows a change only after this is
      // called.
      this.displayString = getButtonText(this.enumShaderOption);
   }
}
