package net.elravan.gui;

import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.settings.GameSettings;

/** The button of a settings screen that steps one option through its values. */
public class GuiOptionButtonOF extends GuiOptionButton implements IOptionControl {
    /**
     * This is held here so that getOption can answer for this control.
     */
    private GameSettings.Options option;

    public GuiOptionButtonOF(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, option, text);
        this.option = option;
    }

    @Override
    public GameSettings.Options getOption() {
        return this.option;
    }
}
