/*
 * One map for the whole process, guarded by the class lock in both methods.
 */
package net.elravan.player;

import java.util.HashMap;
import java.util.Map;

/** The configurations received so far, by player name. */
public class PlayerConfigurations {
	private static final Map<String, PlayerConfiguration> configurations = new HashMap<>();

	public static synchronized PlayerConfiguration getPlayerConfiguration(String player) {
		return configurations.get(player);
	}

	public static synchronized void setPlayerConfiguration(String player, PlayerConfiguration configuration) {
		// A second call for a name replaces the first; a null configuration is stored as given.
		configurations.put(player, configuration);
	}
}
