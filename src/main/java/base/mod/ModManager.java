/*
 * Creates the two mods and fixes their order in the list, which Config uses as each mod's key,
 * then restores their enabled flags from the config.
 */
package base.mod;

import base.Client;
import base.mod.impl.FullBright;
import base.mod.impl.ToggleSprint;

import java.util.Arrays;
import java.util.List;

public class ModManager {

    public ToggleSprint toggleSprint = new ToggleSprint();
    public FullBright fullBright = new FullBright();
    public List<Mod> mods = Arrays.asList(this.toggleSprint, this.fullBright);

    public ModManager() {
        Client.INSTANCE.config.loadMods(this.mods);
    }
}
