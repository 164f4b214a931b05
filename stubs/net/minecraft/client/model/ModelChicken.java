// Stand-in for the game host (not rebuilt): the chicken model.
package net.minecraft.client.model;

/**
 * The empty constructor gives no part a box, while Minecraft's builds each one.
 */
public class ModelChicken extends ModelBase {
    public ModelRenderer head = new ModelRenderer(this);
    public ModelRenderer body = new ModelRenderer(this);
    public ModelRenderer rightLeg = new ModelRenderer(this);
    public ModelRenderer leftLeg = new ModelRenderer(this);
    public ModelRenderer rightWing = new ModelRenderer(this);
    public ModelRenderer leftWing = new ModelRenderer(this);
    public ModelRenderer bill = new ModelRenderer(this);
    public ModelRenderer chin = new ModelRenderer(this);

    public ModelChicken() {
    }
}
