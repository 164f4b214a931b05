// Stand-in for the game host (not rebuilt): the armor stand model: the biped parts and the stand.
package net.minecraft.client.model;

public class ModelArmorStand extends ModelBiped {
    public ModelRenderer standRightSide = new ModelRenderer(this);
    public ModelRenderer standLeftSide = new ModelRenderer(this);
    public ModelRenderer standWaist = new ModelRenderer(this);
    public ModelRenderer standBase = new ModelRenderer(this);

    public ModelArmorStand() {
    }
}
