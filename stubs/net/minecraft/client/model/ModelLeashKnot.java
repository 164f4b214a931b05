// Stand-in for the game host (not rebuilt): the lead knot model.
package net.minecraft.client.model;

public class ModelLeashKnot extends ModelBase {
    public ModelRenderer field_110723_a = new ModelRenderer(this);

    public ModelLeashKnot() {
    }
}
