// Stand-in for the game host (not rebuilt): a minecart renderer: its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelMinecart;
import net.minecraft.entity.item.EntityMinecart;

public class RenderMinecart<T extends EntityMinecart> extends Render<T> {
    protected ModelBase modelMinecart = new ModelMinecart();

    /**
     * Ignores renderManager; the game passes it to Render.
     */
    public RenderMinecart(RenderManager renderManager) {
        this.shadowSize = 0.5F;
    }
}
