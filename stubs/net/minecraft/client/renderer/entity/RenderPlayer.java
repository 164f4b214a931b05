// Stand-in for the game host (not rebuilt): the player renderer; its constructor adds the client's cosmetic layers.
package net.minecraft.client.renderer.entity;

import base.cosmetic.impl.CosmeticDragonWings;
import base.cosmetic.impl.CosmeticSkyCape;
import base.cosmetic.impl.CosmeticSnowyCape;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;

public class RenderPlayer extends RendererLivingEntity<AbstractClientPlayer> {
    /**
     * Unlike the game, always the wide-armed model.
     */
    public RenderPlayer() {
        super(new ModelPlayer(0.0F, false), 0.5F);
        this.addLayer(new CosmeticSkyCape(this));
        this.addLayer(new CosmeticSnowyCape(this));
        this.addLayer(new CosmeticDragonWings(this));
    }

    @Override
    public ModelPlayer getMainModel() {
        return (ModelPlayer) super.getMainModel();
    }
}
