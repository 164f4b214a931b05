// Stand-in for the game host (not rebuilt): the guardian model: body, eye, spines and tail are private.
package net.minecraft.client.model;

public class ModelGuardian extends ModelBase {
    private ModelRenderer body = new ModelRenderer(this);
    private ModelRenderer eye = new ModelRenderer(this);
    private ModelRenderer[] spines = new ModelRenderer[12];
    private ModelRenderer[] tail = new ModelRenderer[3];

    public ModelGuardian() {
        for (int i = 0; i < this.spines.length; ++i) {
            this.spines[i] = new ModelRenderer(this);
        }
        for (int i = 0; i < this.tail.length; ++i) {
            this.tail[i] = new ModelRenderer(this);
        }
    }
}
