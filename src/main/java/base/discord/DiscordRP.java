package base.discord;

import discord.DiscordClient;

/** The rich presence shown in Discord: what the player does, since when. */
public class DiscordRP {

    private boolean running = true;
    private long created;

    public void start() {
        this.created = System.currentTimeMillis();
        DiscordClient.connect();
    }

    public void update(String details, String state) {
        if (this.running) {
            // Sent in seconds. created stays 0 if start() was never called.
            DiscordClient.updatePresence(details, state, this.created / 1000L);
        }
    }

    public void shutdown() {
        // Cleared before disconnecting, so any later update is dropped.
        this.running = false;
        DiscordClient.disconnect();
    }
}
