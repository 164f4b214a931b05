/*
 * Base screen that adds right-click support to GuiScreen. After normal click handling, a press of
 * mouse button intConstants[0] (button one, the right button) on a visible, enabled button plays
 * its press sound and calls actionPerformedRightClick. getSelectedButton is a public static hit
 * test, so other screens can reuse it on their own button lists. intConstants is filled in the
 * static block before any instance exists.
 */
package net.elravan.gui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

public class GuiScreenOF extends GuiScreen
{
    private static int[] intConstants;

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    /**
     * Does nothing here; subclasses override it to react to right clicks.
     */
    protected void actionPerformedRightClick(GuiButton button) throws IOException
    {
    }

    private static boolean isEqual(int a, int b)
    {
        return a == b;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // The superclass handles every click first, so the right-click path runs only after it.
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (isEqual(mouseButton, intConstants[0]))
        {
            GuiButton button = getSelectedButton(mouseX, mouseY, this.buttonList);

            // Null means no visible button lies under the cursor.
            if (isNotNull(button) && isNonZero(button.enabled ? 1 : 0))
            {
                button.playPressSound(this.mc.getSoundHandler());
                this.actionPerformedRightClick(button);
            }
        }
    }

    /**
     * Returns the first visible button in list order whose rectangle contains the point, or null
     * if none does. The left and top edges count as inside, while the right and bottom edges do
     * not. Size comes from GuiVideoSettings helpers rather than straight from the button, so
     * overlapping buttons resolve to the earlier one in the list.
     */
    public static GuiButton getSelectedButton(int x, int y, List<GuiButton> buttons)
    {
        for (int k = intConstants[1]; isLess(k, buttons.size()); ++k)
        {
            GuiButton button = buttons.get(k);

            if (isNonZero(button.visible ? 1 : 0))
            {
                int buttonWidth = GuiVideoSettings.getButtonWidth(button);
                int buttonHeight = GuiVideoSettings.getButtonHeight(button);

                if (isGreaterOrEqual(x, button.xPosition) && isGreaterOrEqual(y, button.yPosition) && isLess(x, button.xPosition + buttonWidth) && isLess(y, button.yPosition + buttonHeight))
                {
                    return button;
                }
            }
        }

        return null;
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    static
    {
        initIntConstants();
    }

    private static void initIntConstants()
    {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = (31 ^ 20 ^ 79 ^ 119) & (17 ^ 4 ^ 175 ^ 137 ^ -" ".length());
    }
}
