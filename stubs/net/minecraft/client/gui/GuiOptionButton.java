// Stand-in for the game host (not rebuilt): a 150 wide button of an options screen, for one option or none.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiOptionButton extends GuiButton {
    private final GameSettings.Options enumOptions;

    public GuiOptionButton(int id, int x, int y, String text) {
        this(id, x, y, null, text);
    }

    public GuiOptionButton(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, 150, 20, text);
        this.enumOptions = option;
    }

    public GameSettings.Options returnEnumOptions() {
        return this.enumOptions;
    }
}
