// Stand-in for the game host (not rebuilt): the client brand the host reports.
package net.minecraft.client;

public class ClientBrandRetriever {
    public static String getClientModName() {
        return "vanilla";
    }
}
