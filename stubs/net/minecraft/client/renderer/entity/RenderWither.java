// Stand-in for the game host (not rebuilt): the wither renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelWither;
import net.minecraft.entity.boss.EntityWither;

public class RenderWither extends RendererLivingEntity<EntityWither> {
    /**
     * Adds no aura layer, unlike the game.
     */
    public RenderWither(RenderManager renderManager) {
        super(new ModelWither(0.0F), 1.0F);
    }
}
