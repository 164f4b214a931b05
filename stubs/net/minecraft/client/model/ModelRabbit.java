// Stand-in for the game host (not rebuilt): the rabbit model; its twelve parts are private.
package net.minecraft.client.model;

public class ModelRabbit extends ModelBase {
    private ModelRenderer part1 = new ModelRenderer(this), part2 = new ModelRenderer(this), part3 = new ModelRenderer(this), part4 = new ModelRenderer(this);
    private ModelRenderer part5 = new ModelRenderer(this), part6 = new ModelRenderer(this), part7 = new ModelRenderer(this), part8 = new ModelRenderer(this);
    private ModelRenderer part9 = new ModelRenderer(this), part10 = new ModelRenderer(this), part11 = new ModelRenderer(this), part12 = new ModelRenderer(this);

    /**
     * Empty: the parts get no boxes, unlike the game's rabbit.
     */
    public ModelRabbit() {
    }
}
