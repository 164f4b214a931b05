// Stand-in for the game host (not rebuilt): the banner model.
package net.minecraft.client.model;

public class ModelBanner extends ModelBase {
    public ModelRenderer bannerSlate = new ModelRenderer(this);
    public ModelRenderer bannerStand = new ModelRenderer(this);
    public ModelRenderer bannerTop = new ModelRenderer(this);

    public ModelBanner() {
    }
}
