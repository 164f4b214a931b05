// Stand-in for the game host (not rebuilt): the skeleton renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.entity.monster.EntitySkeleton;

public class RenderSkeleton extends RenderBiped<EntitySkeleton> {
    public RenderSkeleton(RenderManager renderManager) {
        super(renderManager, new ModelSkeleton(), 0.5F);
    }
}
