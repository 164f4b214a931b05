package net.elravan.player;

import com.google.gson.JsonElement;

import net.minecraft.src.Config;

public class PlayerConfigurationParser {
	private final String player;

	public PlayerConfigurationParser(String player) {
		this.player = player;
	}

	/** A configuration from a JSON object; anything else is no configuration (null). */
	public PlayerConfiguration parsePlayerConfiguration(JsonElement element) {
		if (element == null || !element.isJsonObject()) {
			// The player's name makes a bad entry traceable. Callers must handle the null result.
			Config.warn("Player configuration of " + this.player + " is not a JSON object");
			return null;
		}

		return new PlayerConfiguration(element.getAsJsonObject());
	}
}
