// Stand-in for the game host (not rebuilt): a four-legged model: head, body and four legs.
package net.minecraft.client.model;

public class ModelQuadruped extends ModelBase {
    public ModelRenderer head = new ModelRenderer(this);
    public ModelRenderer body = new ModelRenderer(this);
    public ModelRenderer leg1 = new ModelRenderer(this);
    public ModelRenderer leg2 = new ModelRenderer(this);
    public ModelRenderer leg3 = new ModelRenderer(this);
    public ModelRenderer leg4 = new ModelRenderer(this);

    /**
     * Height and modelSize are ignored; the game sizes the legs and boxes from them.
     */
    public ModelQuadruped(int height, float modelSize) {
    }
}
