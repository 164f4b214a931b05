// Stand-in for the game host (not rebuilt): the silverfish model: its body and wing segments are private.
package net.minecraft.client.model;

public class ModelSilverfish extends ModelBase {
    private ModelRenderer[] bodyParts = new ModelRenderer[7];
    private ModelRenderer[] wingParts = new ModelRenderer[3];

    /**
     * Segments get no boxes, unlike the game's silverfish.
     */
    public ModelSilverfish() {
        for (int i = 0; i < this.bodyParts.length; ++i) {
            this.bodyParts[i] = new ModelRenderer(this);
        }
        for (int i = 0; i < this.wingParts.length; ++i) {
            this.wingParts[i] = new ModelRenderer(this);
        }
    }
}
