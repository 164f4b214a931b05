// Stand-in for the game host (not rebuilt): the blaze model: its rods and head are private.
package net.minecraft.client.model;

public class ModelBlaze extends ModelBase {
    private ModelRenderer blazeHead = new ModelRenderer(this);
    private ModelRenderer[] blazeSticks = new ModelRenderer[12];

    public ModelBlaze() {
        for (int i = 0; i < this.blazeSticks.length; ++i) {
            this.blazeSticks[i] = new ModelRenderer(this);
        }
    }
}
