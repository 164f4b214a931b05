// Stand-in for the game host (not rebuilt): the wolf model: head, body and legs, and a private tail and mane.
package net.minecraft.client.model;

public class ModelWolf extends ModelBase {
    public ModelRenderer wolfHeadMain = new ModelRenderer(this);
    public ModelRenderer wolfBody = new ModelRenderer(this);
    public ModelRenderer wolfLeg1 = new ModelRenderer(this);
    public ModelRenderer wolfLeg2 = new ModelRenderer(this);
    public ModelRenderer wolfLeg3 = new ModelRenderer(this);
    public ModelRenderer wolfLeg4 = new ModelRenderer(this);
    private ModelRenderer wolfTail = new ModelRenderer(this);
    private ModelRenderer wolfMane = new ModelRenderer(this);

    /**
     * Empty: no part gets a box, unlike the game's wolf.
     */
    public ModelWolf() {
    }
}
