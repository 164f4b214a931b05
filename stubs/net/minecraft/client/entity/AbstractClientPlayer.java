// Stand-in for the game host (not rebuilt): a player on the client.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World worldIn, String name) {
        super(worldIn, name);
    }

    /**
     * Always true; the real method checks that network player info exists.
     */
    public boolean hasPlayerInfo() {
        return true;
    }
}
