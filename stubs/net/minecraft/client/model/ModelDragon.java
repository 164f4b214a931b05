// Stand-in for the game host (not rebuilt): the dragon model; its twelve parts are private.
package net.minecraft.client.model;

public class ModelDragon extends ModelBase {
    private ModelRenderer head = new ModelRenderer(this), spine = new ModelRenderer(this), jaw = new ModelRenderer(this), body = new ModelRenderer(this);
    private ModelRenderer rearLeg = new ModelRenderer(this), frontLeg = new ModelRenderer(this), rearLegTip = new ModelRenderer(this), frontLegTip = new ModelRenderer(this);
    private ModelRenderer rearFoot = new ModelRenderer(this), frontFoot = new ModelRenderer(this), wing = new ModelRenderer(this), wingTip = new ModelRenderer(this);

    public ModelDragon(float modelSize) {
    }
}
