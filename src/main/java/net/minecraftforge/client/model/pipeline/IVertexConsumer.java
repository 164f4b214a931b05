/*
 * Declares a sink that takes vertex data as float values per element index, plus per-quad
 * orientation, a colored flag and a tint, and reports its VertexFormat.
 */
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public interface IVertexConsumer
{
    public void put(int element, float... data);

    public void setQuadOrientation(EnumFacing orientation);

    public void setQuadColored();

    public void setQuadTint(int tint);

    public VertexFormat getVertexFormat();
}
