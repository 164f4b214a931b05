// Stand-in for the game host (not rebuilt): the singleplayer server and its worlds, one per dimension.
package net.minecraft.server.integrated;

import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;

public class IntegratedServer {
    public WorldServer[] worldServers = new WorldServer[] {new WorldServer(new WorldProvider(0)),
            new WorldServer(new WorldProvider(-1)), new WorldServer(new WorldProvider(1))};

    public WorldServer worldServerForDimension(int dimension) {
        return dimension == -1 ? this.worldServers[1] : (dimension == 1 ? this.worldServers[2] : this.worldServers[0]);
    }
}
