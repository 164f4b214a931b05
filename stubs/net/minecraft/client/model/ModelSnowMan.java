// Stand-in for the game host (not rebuilt): the snow golem model.
package net.minecraft.client.model;

public class ModelSnowMan extends ModelBase {
    public ModelRenderer body = new ModelRenderer(this);
    public ModelRenderer bottomBody = new ModelRenderer(this);
    public ModelRenderer head = new ModelRenderer(this);
    public ModelRenderer rightHand = new ModelRenderer(this);
    public ModelRenderer leftHand = new ModelRenderer(this);

    /**
     * Empty: no part gets a box, unlike the game.
     */
    public ModelSnowMan() {
    }
}
