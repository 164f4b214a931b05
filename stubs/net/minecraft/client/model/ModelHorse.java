// Stand-in for the game host (not rebuilt): the horse model; its 39 parts are private.
package net.minecraft.client.model;

/**
 * The constructor does nothing, so no part gets a box. Minecraft's horse model builds each part
 * there with texture offsets and rotation points.
 */
public class ModelHorse extends ModelBase {
    private ModelRenderer part1 = new ModelRenderer(this), part2 = new ModelRenderer(this), part3 = new ModelRenderer(this), part4 = new ModelRenderer(this);
    private ModelRenderer part5 = new ModelRenderer(this), part6 = new ModelRenderer(this), part7 = new ModelRenderer(this), part8 = new ModelRenderer(this);
    private ModelRenderer part9 = new ModelRenderer(this), part10 = new ModelRenderer(this), part11 = new ModelRenderer(this), part12 = new ModelRenderer(this);
    private ModelRenderer part13 = new ModelRenderer(this), part14 = new ModelRenderer(this), part15 = new ModelRenderer(this), part16 = new ModelRenderer(this);
    private ModelRenderer part17 = new ModelRenderer(this), part18 = new ModelRenderer(this), part19 = new ModelRenderer(this), part20 = new ModelRenderer(this);
    private ModelRenderer part21 = new ModelRenderer(this), part22 = new ModelRenderer(this), part23 = new ModelRenderer(this), part24 = new ModelRenderer(this);
    private ModelRenderer part25 = new ModelRenderer(this), part26 = new ModelRenderer(this), part27 = new ModelRenderer(this), part28 = new ModelRenderer(this);
    private ModelRenderer part29 = new ModelRenderer(this), part30 = new ModelRenderer(this), part31 = new ModelRenderer(this), part32 = new ModelRenderer(this);
    private ModelRenderer part33 = new ModelRenderer(this), part34 = new ModelRenderer(this), part35 = new ModelRenderer(this), part36 = new ModelRenderer(this);
    private ModelRenderer part37 = new ModelRenderer(this), part38 = new ModelRenderer(this), part39 = new ModelRenderer(this);

    public ModelHorse() {
    }
}
