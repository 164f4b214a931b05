// Stand-in for the game host (not rebuilt): the ocelot model; its eight parts are private.
package net.minecraft.client.model;

public class ModelOcelot extends ModelBase {
    private ModelRenderer backLeftLeg = new ModelRenderer(this);
    private ModelRenderer backRightLeg = new ModelRenderer(this);
    private ModelRenderer frontLeftLeg = new ModelRenderer(this);
    private ModelRenderer frontRightLeg = new ModelRenderer(this);
    private ModelRenderer tail = new ModelRenderer(this);
    private ModelRenderer tail2 = new ModelRenderer(this);
    private ModelRenderer head = new ModelRenderer(this);
    private ModelRenderer body = new ModelRenderer(this);

    /**
     * Empty: the parts get no boxes, unlike the game's ocelot.
     */
    public ModelOcelot() {
    }
}
