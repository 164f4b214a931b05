// Stand-in for the game host (not rebuilt): the player head model: its head part is private.
package net.minecraft.client.model;

public class ModelHumanoidHead extends ModelSkeletonHead {
    private ModelRenderer head = new ModelRenderer(this);

    public ModelHumanoidHead() {
        super(0, 0, 64, 64);
    }
}
