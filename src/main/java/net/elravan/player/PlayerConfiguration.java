package net.elravan.player;

import com.google.gson.JsonObject;

/** A player's configuration as it was received, and whether it has been taken into use. */
public class PlayerConfiguration {
	private final JsonObject json;
	/**
	 * This starts false for each received configuration; only setInitialized changes it.
	 */
	private boolean initialized = false;

	public PlayerConfiguration(JsonObject json) {
		this.json = json;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
}
