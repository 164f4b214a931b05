// Stand-in for the game host (not rebuilt): the spider model.
package net.minecraft.client.model;

/**
 * The parts get no boxes or rotation points here, unlike Minecraft's spider model.
 */
public class ModelSpider extends ModelBase {
    public ModelRenderer spiderHead = new ModelRenderer(this), spiderNeck = new ModelRenderer(this), spiderBody = new ModelRenderer(this), spiderLeg1 = new ModelRenderer(this);
    public ModelRenderer spiderLeg2 = new ModelRenderer(this), spiderLeg3 = new ModelRenderer(this), spiderLeg4 = new ModelRenderer(this), spiderLeg5 = new ModelRenderer(this);
    public ModelRenderer spiderLeg6 = new ModelRenderer(this), spiderLeg7 = new ModelRenderer(this), spiderLeg8 = new ModelRenderer(this);

    public ModelSpider() {
    }
}
