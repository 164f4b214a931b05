// Stand-in for the game host (not rebuilt): the endermite renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelEnderMite;
import net.minecraft.entity.monster.EntityEndermite;

public class RenderEndermite extends RendererLivingEntity<EntityEndermite> {
    public RenderEndermite(RenderManager renderManager) {
        super(new ModelEnderMite(), 0.3F);
    }
}
