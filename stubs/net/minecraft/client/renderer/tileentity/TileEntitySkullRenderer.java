// Stand-in for the game host (not rebuilt): the mob head renderer: its player head model.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelHumanoidHead;
import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.tileentity.TileEntitySkull;

public class TileEntitySkullRenderer extends TileEntitySpecialRenderer<TileEntitySkull> {
    private ModelSkeletonHead humanoidHead = new ModelHumanoidHead();
}
