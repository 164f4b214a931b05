// Stand-in for the game host (not rebuilt): a two-legged model: head, headwear, body, arms and legs.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer bipedHead = new ModelRenderer(this);
    public ModelRenderer bipedHeadwear = new ModelRenderer(this);
    public ModelRenderer bipedBody = new ModelRenderer(this);
    public ModelRenderer bipedRightArm = new ModelRenderer(this);
    public ModelRenderer bipedLeftArm = new ModelRenderer(this);
    public ModelRenderer bipedRightLeg = new ModelRenderer(this);
    public ModelRenderer bipedLeftLeg = new ModelRenderer(this);

    public ModelBiped() {
        this(0.0F);
    }

    /**
     * The real one builds boxes; none here.
     */
    public ModelBiped(float modelSize) {
    }
}
