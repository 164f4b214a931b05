package net.elravan.gui;

import net.minecraft.client.settings.GameSettings;

/** A settings-screen control for one of the game's options. */
public interface IOptionControl {
    GameSettings.Options getOption();
}
