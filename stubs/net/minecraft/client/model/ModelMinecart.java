// Stand-in for the game host (not rebuilt): the minecart model: its sides.
package net.minecraft.client.model;

public class ModelMinecart extends ModelBase {
    public ModelRenderer[] sideModels = new ModelRenderer[6];

    /**
     * Sides get no boxes here, unlike the game's minecart model.
     */
    public ModelMinecart() {
        for (int i = 0; i < this.sideModels.length; ++i) {
            this.sideModels[i] = new ModelRenderer(this);
        }
    }
}
