// Stand-in for the game host (not rebuilt): the wither skull renderer: its model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.projectile.EntityWitherSkull;

public class RenderWitherSkull extends Render<EntityWitherSkull> {
    private ModelSkeletonHead skeletonHeadModel = new ModelSkeletonHead();

    /**
     * Ignores renderManager, unlike the game.
     */
    public RenderWitherSkull(RenderManager renderManager) {
    }
}
