// Stand-in for the game host (not rebuilt): the slime model; its four parts are private.
package net.minecraft.client.model;

public class ModelSlime extends ModelBase {
    private ModelRenderer slimeBodies = new ModelRenderer(this);
    private ModelRenderer slimeRightEye = new ModelRenderer(this);
    private ModelRenderer slimeLeftEye = new ModelRenderer(this);
    private ModelRenderer slimeMouth = new ModelRenderer(this);

    /**
     * size is ignored; the game's slime builds its parts from it.
     */
    public ModelSlime(int size) {
    }
}
