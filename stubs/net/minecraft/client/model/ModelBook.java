// Stand-in for the game host (not rebuilt): the enchanting table book model.
package net.minecraft.client.model;

public class ModelBook extends ModelBase {
    public ModelRenderer coverRight = new ModelRenderer(this);
    public ModelRenderer coverLeft = new ModelRenderer(this);
    public ModelRenderer pagesRight = new ModelRenderer(this);
    public ModelRenderer pagesLeft = new ModelRenderer(this);
    public ModelRenderer flippingPageRight = new ModelRenderer(this);
    public ModelRenderer flippingPageLeft = new ModelRenderer(this);
    public ModelRenderer bookSpine = new ModelRenderer(this);

    public ModelBook() {
    }
}
