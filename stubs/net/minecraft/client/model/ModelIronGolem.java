// Stand-in for the game host (not rebuilt): the iron golem model.
package net.minecraft.client.model;

public class ModelIronGolem extends ModelBase {
    public ModelRenderer ironGolemHead = new ModelRenderer(this);
    public ModelRenderer ironGolemBody = new ModelRenderer(this);
    public ModelRenderer ironGolemRightArm = new ModelRenderer(this);
    public ModelRenderer ironGolemLeftArm = new ModelRenderer(this);
    public ModelRenderer ironGolemLeftLeg = new ModelRenderer(this);
    public ModelRenderer ironGolemRightLeg = new ModelRenderer(this);

    public ModelIronGolem() {
    }
}
