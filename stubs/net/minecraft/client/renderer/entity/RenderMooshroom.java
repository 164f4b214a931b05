// Stand-in for the game host (not rebuilt): the mooshroom renderer: the model and shadow size it is given.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityMooshroom;

public class RenderMooshroom extends RendererLivingEntity<EntityMooshroom> {
    /**
     * Adds no mushroom layer, unlike the game.
     */
    public RenderMooshroom(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
    }
}
