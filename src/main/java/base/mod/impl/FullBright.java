/*
 * Sets gamma to 100 while enabled and restores the value saved at enable time when disabled.
 */
package base.mod.impl;

import base.mod.Mod;

public class FullBright extends Mod {

    private float savedGamma;

    public FullBright() {
        super("fullBright");
    }

    @Override
    protected void onEnable() {
        // Mod calls this only on a real off-to-on change, so a repeated enable does not save the
        // raised 100 as the value to restore.
        this.savedGamma = this.mc.gameSettings.gammaSetting;
        this.mc.gameSettings.gammaSetting = 100.0F;
    }

    @Override
    protected void onDisable() {
        this.mc.gameSettings.gammaSetting = this.savedGamma;
    }
}
