/*
 * Registers itself with EventManager when constructed, so onTick runs for each posted ClientTick
 * and keeps the player sprinting while the mod is enabled and a player exists.
 */
package base.mod.impl;

import base.event.EventManager;
import base.event.EventTarget;
import base.event.impl.ClientTick;
import base.mod.Mod;

public class ToggleSprint extends Mod {

    public ToggleSprint() {
        super("toggleSprint");
        EventManager.register(this);
    }

    /** Keeps the player sprinting while on. */
    @EventTarget
    public void onTick(ClientTick event) {
        if (this.isEnabled() && this.mc.thePlayer != null) {
            this.mc.thePlayer.setSprinting(true);
        }
    }
}
