// Stand-in for the game host (not rebuilt): the squid model: its body and tentacles are private.
package net.minecraft.client.model;

public class ModelSquid extends ModelBase {
    private ModelRenderer body = new ModelRenderer(this);
    private ModelRenderer[] tentacles = new ModelRenderer[8];

    /**
     * Body and tentacles get no boxes, unlike the game's squid.
     */
    public ModelSquid() {
        for (int i = 0; i < this.tentacles.length; ++i) {
            this.tentacles[i] = new ModelRenderer(this);
        }
    }
}
