// Stand-in for the game host (not rebuilt): the armor stand renderer: its model and shadow size.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelArmorStand;
import net.minecraft.entity.item.EntityArmorStand;

public class ArmorStandRenderer extends RendererLivingEntity<EntityArmorStand> {
    public ArmorStandRenderer(RenderManager renderManager) {
        super(new ModelArmorStand(), 0.0F);
    }
}
