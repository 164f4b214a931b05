/*
 * Draggable HUD element. draw is empty here for subclasses to fill. renderDummy, used by the HUD
 * editor, outlines the element and moves it while the left button is held after a press inside it.
 * Config saves and restores its position and enabled flag.
 */
package base.gui.hud.mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

import org.lwjgl.input.Mouse;

public class HudMod {

    public Minecraft mc = Minecraft.getMinecraft();
    public FontRenderer fr = this.mc.fontRendererObj;
    public String name;
    public boolean enabled;
    private int x;
    private int y;
    private boolean dragging;
    private boolean mouseWasDown;
    private int dragX;
    private int dragY;

    public HudMod(String name, int x, int y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A fixed 50 by 50 box sets both the outline and the hit test unless a subclass overrides
     * these getters.
     */
    public int getWidth() {
        return 50;
    }

    public int getHeight() {
        return 50;
    }

    public void draw() {
    }

    /** In the HUD editor: outlines the mod and, while the left button pressed on it is held, moves it with the mouse. */
    public void renderDummy(int mouseX, int mouseY) {
        Gui.drawRect(this.x - 1, this.y - 1, this.x + this.getWidth() + 1, this.y + this.getHeight() + 1, 0x50FFFFFF);
        boolean mouseDown = Mouse.isButtonDown(0);
        // Only a fresh press inside the box (down now but up on the previous call) starts a drag,
        // so sweeping a held button over the mod does not grab it.
        if (mouseDown && !this.mouseWasDown && mouseX >= this.x && mouseX <= this.x + this.getWidth()
                && mouseY >= this.y && mouseY <= this.y + this.getHeight()) {
            this.dragging = true;
            // The grab offset keeps the clicked point under the cursor: a press at (30, 12) on a
            // mod at (5, 5) stores (25, 7), and the mouse at (100, 40) then places the mod at (75,
            // 33).
            this.dragX = mouseX - this.x;
            this.dragY = mouseY - this.y;
        }
        // Releasing the button ends the drag.
        this.dragging &= mouseDown;
        if (this.dragging) {
            this.setPosition(mouseX - this.dragX, mouseY - this.dragY);
        }
        this.mouseWasDown = mouseDown;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
