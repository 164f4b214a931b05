// Stand-in for the game host (not rebuilt): the chest model: lid, bottom and knob.
package net.minecraft.client.model;

public class ModelChest extends ModelBase {
    public ModelRenderer chestLid = new ModelRenderer(this);
    public ModelRenderer chestBelow = new ModelRenderer(this);
    public ModelRenderer chestKnob = new ModelRenderer(this);

    public ModelChest() {
    }
}
