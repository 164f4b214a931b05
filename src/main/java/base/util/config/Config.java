/*
 * Keeps the properties in memory between loading and saving. loadModConfig reads the file,
 * HudManager and ModManager pull from it in their constructors, and saveModConfig rewrites each
 * entry from Client's managers. Keys are list indexes: "hud.N.x", "hud.N.y", "hud.N.enabled" and
 * "mod.N.enabled". Loading must therefore come before the managers are built, or they start from
 * empty values.
 */
package base.util.config;

import base.Client;
import base.gui.hud.mod.HudMod;
import base.mod.Mod;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/** Each HUD mod's position and enabled flag and each mod's enabled flag, kept in the game directory. */
public class Config {

    private final Properties values = new Properties();
    public File configFile = new File(Minecraft.getMinecraft().mcDataDir, "mods.properties");

    public void loadModConfig() {
        // No file leaves values empty, so each mod loads disabled at its coded position.
        if (!this.configFile.isFile()) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(this.configFile.toPath())) {
            this.values.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveModConfig() {
        List<HudMod> hudMods = Client.INSTANCE.hudManager.hudMods;
        for (int i = 0; i < hudMods.size(); ++i) {
            HudMod hudMod = hudMods.get(i);
            // For example, xyz is second in the HUD list at (5, 20), so it is written as hud.1.x=5
            // and hud.1.y=20.
            this.values.setProperty("hud." + i + ".x", String.valueOf(hudMod.getX()));
            this.values.setProperty("hud." + i + ".y", String.valueOf(hudMod.getY()));
            this.values.setProperty("hud." + i + ".enabled", String.valueOf(hudMod.isEnabled()));
        }
        List<Mod> mods = Client.INSTANCE.modManager.mods;
        for (int i = 0; i < mods.size(); ++i) {
            this.values.setProperty("mod." + i + ".enabled", String.valueOf(mods.get(i).isEnabled()));
        }
        try (Writer writer = Files.newBufferedWriter(this.configFile.toPath())) {
            // Keys that were loaded but not rewritten, such as those past the end of a shorter
            // list, stay in values and are written back too.
            this.values.store(writer, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadHudMods(List<HudMod> hudMods) {
        for (int i = 0; i < hudMods.size(); ++i) {
            HudMod hudMod = hudMods.get(i);
            String x = this.values.getProperty("hud." + i + ".x");
            String y = this.values.getProperty("hud." + i + ".y");
            if (x != null && y != null) {
                // The position is applied only when both coordinates exist; a non-numeric value
                // throws NumberFormatException out of the load.
                hudMod.setPosition(Integer.parseInt(x), Integer.parseInt(y));
            }
            // A missing entry gives null, which Boolean.parseBoolean reads as false, so the mod
            // starts disabled.
            hudMod.setEnabled(Boolean.parseBoolean(this.values.getProperty("hud." + i + ".enabled")));
        }
    }

    public void loadMods(List<Mod> mods) {
        for (int i = 0; i < mods.size(); ++i) {
            mods.get(i).setEnabled(Boolean.parseBoolean(this.values.getProperty("mod." + i + ".enabled")));
        }
    }
}
