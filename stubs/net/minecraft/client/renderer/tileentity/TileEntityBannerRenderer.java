// Stand-in for the game host (not rebuilt): the banner renderer: its model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelBanner;
import net.minecraft.tileentity.TileEntityBanner;

public class TileEntityBannerRenderer extends TileEntitySpecialRenderer<TileEntityBanner> {
    private ModelBanner bannerModel = new ModelBanner();
}
