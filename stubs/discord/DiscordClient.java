// Stand-in for the Discord client (not rebuilt): takes the rich presence it is handed and prints it.
package discord;

public class DiscordClient {
    private static boolean connected;

    public static void connect() {
        connected = true;
        System.out.println("discord connected");
    }

    public static void updatePresence(String details, String state, long startTimestamp) {
        if (connected) {
            System.out.println("discord presence details=" + details + " state=" + state + " start=" + startTimestamp);
        }
    }

    public static void disconnect() {
        connected = false;
        System.out.println("discord disconnected");
    }
}
