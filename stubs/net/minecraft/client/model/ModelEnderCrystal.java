// Stand-in for the game host (not rebuilt): the ender crystal model; its three parts are private.
package net.minecraft.client.model;

public class ModelEnderCrystal extends ModelBase {
    private ModelRenderer cube = new ModelRenderer(this);
    private ModelRenderer glass = new ModelRenderer(this);
    private ModelRenderer base = new ModelRenderer(this);

    public ModelEnderCrystal(float modelSize, boolean renderBase) {
    }
}
