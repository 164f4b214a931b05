// Stand-in for the game host (not rebuilt): the boat model: its five sides.
package net.minecraft.client.model;

public class ModelBoat extends ModelBase {
    public ModelRenderer[] boatSides = new ModelRenderer[5];

    public ModelBoat() {
        for (int i = 0; i < this.boatSides.length; ++i) {
            this.boatSides[i] = new ModelRenderer(this);
        }
    }
}
