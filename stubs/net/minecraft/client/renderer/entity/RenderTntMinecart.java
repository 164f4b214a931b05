// Stand-in for the game host (not rebuilt): the TNT minecart renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.EntityMinecartTNT;

public class RenderTntMinecart extends RenderMinecart<EntityMinecartTNT> {
    public RenderTntMinecart(RenderManager renderManager) {
        super(renderManager);
    }
}
