// Stand-in for the game host (not rebuilt): the game's options and key bindings, among them the client's HUD and FULLBRIGHT_MOD bindings.
package net.minecraft.client.settings;

import java.io.File;

import net.minecraft.client.Minecraft;

public class GameSettings {
    public float gammaSetting;
    public String language = "en_US";
    public boolean snooperEnabled = true;
    public boolean ofCustomFonts = true;
    public boolean ofCustomGuis = true;
    public KeyBinding keyBindSprint = new KeyBinding("key.sprint", 29, "key.categories.movement");
    public KeyBinding HUD = new KeyBinding("HUD", 54, "Client");
    public KeyBinding FULLBRIGHT_MOD = new KeyBinding("Fullbright", 48, "Client");
    public KeyBinding[] keyBindings = new KeyBinding[] {this.keyBindSprint, this.HUD, this.FULLBRIGHT_MOD};
    protected Minecraft mc;
    private File optionsFile;

    public GameSettings(Minecraft mcIn, File dataDir) {
        this.mc = mcIn;
        this.optionsFile = new File(dataDir, "options.txt");
    }
}
