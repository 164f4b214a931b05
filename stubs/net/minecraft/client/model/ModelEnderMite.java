// Stand-in for the game host (not rebuilt): the endermite model: its body segments are private.
package net.minecraft.client.model;

public class ModelEnderMite extends ModelBase {
    private ModelRenderer[] bodyParts = new ModelRenderer[4];

    public ModelEnderMite() {
        for (int i = 0; i < this.bodyParts.length; ++i) {
            this.bodyParts[i] = new ModelRenderer(this);
        }
    }
}
