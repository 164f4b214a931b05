// Stand-in for the game host (not rebuilt): the creeper model.
package net.minecraft.client.model;

/**
 * No part gets a box here, while Minecraft's constructor builds and places them.
 */
public class ModelCreeper extends ModelBase {
    public ModelRenderer head = new ModelRenderer(this);
    public ModelRenderer creeperArmor = new ModelRenderer(this);
    public ModelRenderer body = new ModelRenderer(this);
    public ModelRenderer leg1 = new ModelRenderer(this);
    public ModelRenderer leg2 = new ModelRenderer(this);
    public ModelRenderer leg3 = new ModelRenderer(this);
    public ModelRenderer leg4 = new ModelRenderer(this);

    public ModelCreeper() {
    }
}
