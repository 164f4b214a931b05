/*
 * A GUI button that carries a ShaderOption alongside a caller-supplied label. isSwitchable reads a
 * static flag set to 1 at class load, so it returns true for every instance. valueChanged is an
 * empty hook here.
 */
package net.elravan.shaders.gui;

import net.minecraft.client.gui.GuiButton;
import net.elravan.shaders.config.ShaderOption;

public class GuiButtonShaderOption extends GuiButton {
   private ShaderOption shaderOption = null;
   private static int[] flags;

   static {
      initFlags();
   }

   public boolean isSwitchable() {
      // flags[0] is never changed after initFlags, so this always returns true.
      return (flags[0] != 0 ? 1 : 0) != 0;
   }

   public GuiButtonShaderOption(
      int buttonId,
      int x,
      int y,
      int width,
      int height,
      ShaderOption shaderOption,
      String text
   ) {
      super(buttonId, x, y, width, height, text);
      this.shaderOption = shaderOption;
   }

   public ShaderOption getShaderOption() {
      return this.shaderOption;
   }

   public void valueChanged() {
   }

   private static void initFlags() {
      flags = new int[1];
      flags[0] = 1;
   }
}
