// Stand-in for the game host (not rebuilt): the bat model; its six parts are private.
package net.minecraft.client.model;

public class ModelBat extends ModelBase {
    private ModelRenderer batHead = new ModelRenderer(this);
    private ModelRenderer batBody = new ModelRenderer(this);
    private ModelRenderer batRightWing = new ModelRenderer(this);
    private ModelRenderer batLeftWing = new ModelRenderer(this);
    private ModelRenderer batOuterRightWing = new ModelRenderer(this);
    private ModelRenderer batOuterLeftWing = new ModelRenderer(this);

    public ModelBat() {
    }
}
