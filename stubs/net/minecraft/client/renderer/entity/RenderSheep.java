// Stand-in for the game host (not rebuilt): the sheep renderer: the model and shadow size it is given, and the wool layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerSheepWool;
import net.minecraft.entity.passive.EntitySheep;

public class RenderSheep extends RendererLivingEntity<EntitySheep> {
    public RenderSheep(RenderManager renderManager, ModelBase modelBase, float shadowSize) {
        super(modelBase, shadowSize);
        this.addLayer(new LayerSheepWool(this));
    }
}
