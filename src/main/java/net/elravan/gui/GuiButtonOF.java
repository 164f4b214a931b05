/*
 * Provides a plain button with the same constructors as its parent, one with default size and one
 * with explicit size.
 */
package net.elravan.gui;

import net.minecraft.client.gui.GuiButton;

public class GuiButtonOF extends GuiButton {
   public GuiButtonOF( int buttonId, int x, int y, String buttonText) {
      super( buttonId, x, y, buttonText);
   }

   public GuiButtonOF( int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
      super( buttonId, x, y, widthIn, heightIn, buttonText);
   }
}
