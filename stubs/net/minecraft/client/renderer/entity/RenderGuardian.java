// Stand-in for the game host (not rebuilt): the guardian renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelGuardian;
import net.minecraft.entity.monster.EntityGuardian;

public class RenderGuardian extends RendererLivingEntity<EntityGuardian> {
    public RenderGuardian(RenderManager renderManager) {
        super(new ModelGuardian(), 0.5F);
    }
}
