/*
 * Toggleable feature whose hooks fire only on a real change. setEnabled calls onEnable or
 * onDisable when the flag flips, and setting the current value again does nothing. The flag is
 * updated before the hook runs, so a hook sees the new state.
 */
package base.mod;

import net.minecraft.client.Minecraft;

public class Mod {

    protected Minecraft mc = Minecraft.getMinecraft();
    public String name;
    private boolean enabled;

    public Mod(String name) {
        this.name = name;
    }

    public void toggle() {
        this.setEnabled(!this.enabled);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.onEnable();
            } else {
                this.onDisable();
            }
        }
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }
}
