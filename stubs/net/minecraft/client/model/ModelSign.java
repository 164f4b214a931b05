// Stand-in for the game host (not rebuilt): the sign model: board and stick.
package net.minecraft.client.model;

public class ModelSign extends ModelBase {
    public ModelRenderer signBoard = new ModelRenderer(this);
    public ModelRenderer signStick = new ModelRenderer(this);

    /**
     * Empty: board and stick get no boxes, unlike the game.
     */
    public ModelSign() {
    }
}
