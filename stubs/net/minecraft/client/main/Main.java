// Stand-in for the game host (not rebuilt): the launcher entry; reads --username and --gameDir from its arguments, takes the rest as they come.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

public class Main {
    public static void main(String[] args) {
        String username = "Player";
        File gameDir = new File(System.getProperty("game.dir", "run"));
        for (int i = 0; i + 1 < args.length; ++i) {
            if ("--username".equals(args[i]) && args[i + 1] != null) {
                username = args[i + 1];
            } else if ("--gameDir".equals(args[i]) && args[i + 1] != null) {
                gameDir = new File(args[i + 1]);
            }
        }
        try {
            new Minecraft(new Session(username, "0", "0", "legacy"), gameDir).run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
