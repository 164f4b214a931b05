// Stand-in for the game host (not rebuilt): the local player, named after the session's user.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    protected Minecraft mc;

    public EntityPlayerSP(Minecraft mcIn, World worldIn, Session session) {
        super(worldIn, session.getUsername());
        this.mc = mcIn;
    }
}
