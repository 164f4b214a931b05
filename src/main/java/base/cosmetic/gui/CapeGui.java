/*
 * Menu of cosmetic toggles. Each cape or wings button flips its flag in CosmeticBoolean, and the
 * screen rebuilds its buttons so the labels show the new state. The halo button opens HaloGui
 * without touching any flag.
 */
package base.cosmetic.gui;

import base.cosmetic.CosmeticBoolean;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** Switches the cosmetics on and off. */
public class CapeGui extends GuiScreen {

    @Override
    public void initGui() {
        // Buttons start a quarter of the way down the screen and step down 24 pixels each. An x of
        // width/2 - 100 centres GuiButton's default 200-pixel width, for example 60 on a 320-wide
        // screen.
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4, label("Sky Cape", CosmeticBoolean.skyCape)));
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 24, label("Snowy Cape", CosmeticBoolean.snowCape)));
        this.buttonList.add(new GuiButton(2, this.width / 2 - 100, this.height / 4 + 48, label("Dragon Wings", CosmeticBoolean.dragonWings)));
        this.buttonList.add(new GuiButton(3, this.width / 2 - 100, this.height / 4 + 72, "Halo"));
    }

    private static String label(String name, boolean on) {
        return name + ": " + (on ? "ON" : "OFF");
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        switch (button.id) {
            case 0:
                CosmeticBoolean.skyCape = !CosmeticBoolean.skyCape;
                break;
            case 1:
                CosmeticBoolean.snowCape = !CosmeticBoolean.snowCape;
                break;
            case 2:
                CosmeticBoolean.dragonWings = !CosmeticBoolean.dragonWings;
                break;
            case 3:
                this.mc.displayGuiScreen(new HaloGui());
                return;
            default:
                return;
        }
        // A label is fixed when its button is made, so clearing the list and running initGui again
        // is what shows a toggle's new ON/OFF; the halo and unknown-id cases return before this.
        this.buttonList.clear();
        this.initGui();
    }
}
