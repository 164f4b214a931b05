// Stand-in for the game host (not rebuilt): the ender crystal renderer: its model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelEnderCrystal;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityEnderCrystal;

public class RenderEnderCrystal extends Render<EntityEnderCrystal> {
    private ModelBase modelEnderCrystal = new ModelEnderCrystal(0.0F, true);

    /**
     * Ignores renderManager, unlike the game.
     */
    public RenderEnderCrystal(RenderManager renderManager) {
        this.shadowSize = 0.5F;
    }
}
