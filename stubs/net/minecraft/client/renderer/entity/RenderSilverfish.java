// Stand-in for the game host (not rebuilt): the silverfish renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSilverfish;
import net.minecraft.entity.monster.EntitySilverfish;

public class RenderSilverfish extends RendererLivingEntity<EntitySilverfish> {
    public RenderSilverfish(RenderManager renderManager) {
        super(new ModelSilverfish(), 0.3F);
    }
}
