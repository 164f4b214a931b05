// Stand-in for the game host (not rebuilt): the sign renderer: its model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelSign;
import net.minecraft.tileentity.TileEntitySign;

public class TileEntitySignRenderer extends TileEntitySpecialRenderer<TileEntitySign> {
    private ModelSign model = new ModelSign();
}
