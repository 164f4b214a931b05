// Stand-in for the game host (not rebuilt): the mob spawner minecart renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.ai.EntityMinecartMobSpawner;

public class RenderMinecartMobSpawner extends RenderMinecart<EntityMinecartMobSpawner> {
    public RenderMinecartMobSpawner(RenderManager renderManager) {
        super(renderManager);
    }
}
