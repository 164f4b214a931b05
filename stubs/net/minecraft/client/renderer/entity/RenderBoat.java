// Stand-in for the game host (not rebuilt): the boat renderer: its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBoat;
import net.minecraft.entity.item.EntityBoat;

public class RenderBoat extends Render<EntityBoat> {
    protected ModelBase modelBoat = new ModelBoat();

    public RenderBoat(RenderManager renderManager) {
        this.shadowSize = 0.5F;
    }
}
