// Stand-in for the game host (not rebuilt): the signed-in player's name, id and token.
package net.minecraft.util;

public class Session {
    private final String username;
    private final String playerID;
    private final String token;
    /**
     * Kept as the given string, while the game turns it into a session type enum.
     */
    private final String sessionType;

    public Session(String usernameIn, String playerIDIn, String tokenIn, String sessionTypeIn) {
        this.username = usernameIn;
        this.playerID = playerIDIn;
        this.token = tokenIn;
        this.sessionType = sessionTypeIn;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPlayerID() {
        return this.playerID;
    }

    public String getToken() {
        return this.token;
    }

    public String getSessionType() {
        return this.sessionType;
    }
}
