// Stand-in for the game host (not rebuilt): the magma cube model: its segments and core are private.
package net.minecraft.client.model;

public class ModelMagmaCube extends ModelBase {
    private ModelRenderer core = new ModelRenderer(this);
    private ModelRenderer[] segments = new ModelRenderer[8];

    public ModelMagmaCube() {
        for (int i = 0; i < this.segments.length; ++i) {
            this.segments[i] = new ModelRenderer(this);
        }
    }
}
