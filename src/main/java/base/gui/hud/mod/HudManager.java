/*
 * Builds the HUD mods in one fixed list order and, in the constructor, applies their saved
 * positions and enabled flags from the config. renderMods draws the enabled ones. Config keys each
 * mod by its list index, so inserting, removing or reordering entries shifts which saved values
 * each mod receives.
 */
package base.gui.hud.mod;

import base.Client;
import base.gui.hud.mod.impl.ArmorStatusMod;
import base.gui.hud.mod.impl.FPSMod;
import base.gui.hud.mod.impl.NoHurtCam;

import java.util.ArrayList;
import java.util.List;

public class HudManager {

    public List<HudMod> hudMods = new ArrayList<>();

    public HudMod testMod = this.add(new HudMod("testMod", 5, 5));
    public HudMod xyz = this.add(new HudMod("xyz", 5, 20));
    public HudMod ping = this.add(new HudMod("ping", 5, 35));
    public HudMod keystrokes = this.add(new HudMod("keystrokes", 5, 50));
    public HudMod targetHud = this.add(new HudMod("targetHud", 5, 105));
    public HudMod potCounter = this.add(new HudMod("potCounter", 5, 160));
    public HudMod slowArm = this.add(new HudMod("slowArm", 5, 215));
    public HudMod smallItem = this.add(new HudMod("smallItem", 5, 270));
    public HudMod vapeOverlayMod = this.add(new HudMod("vapeOverlayMod", 5, 325));
    public NoHurtCam noHurtCam = this.add(new NoHurtCam());
    public ArmorStatusMod armorStatusMod = this.add(new ArmorStatusMod());

    {
        // Field and instance initialisers run in source order before the constructor body. So
        // FPSMod comes last in the list, after armorStatusMod, and is already present when the
        // config load runs.
        this.add(new FPSMod());
    }

    public HudManager() {
        Client.INSTANCE.config.loadHudMods(this.hudMods);
    }

    private <T extends HudMod> T add(T hudMod) {
        this.hudMods.add(hudMod);
        return hudMod;
    }

    /** Drawn by the in-game overlay. */
    public void renderMods() {
        for (HudMod hudMod : this.hudMods) {
            if (hudMod.isEnabled()) {
                hudMod.draw();
            }
        }
    }
}
