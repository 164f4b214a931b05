// Stand-in for the game host (not rebuilt): the wither model: its body parts and heads are private.
package net.minecraft.client.model;

public class ModelWither extends ModelBase {
    private ModelRenderer[] bodyParts = new ModelRenderer[3];
    private ModelRenderer[] heads = new ModelRenderer[3];

    /**
     * modelSize is ignored and no part gets a box, unlike the game.
     */
    public ModelWither(float modelSize) {
        for (int i = 0; i < this.bodyParts.length; ++i) {
            this.bodyParts[i] = new ModelRenderer(this);
        }
        for (int i = 0; i < this.heads.length; ++i) {
            this.heads[i] = new ModelRenderer(this);
        }
    }
}
