// Stand-in for the game host (not rebuilt): a mob head model.
package net.minecraft.client.model;

public class ModelSkeletonHead extends ModelBase {
    public ModelRenderer skeletonHead = new ModelRenderer(this);

    public ModelSkeletonHead() {
        this(0, 35, 64, 64);
    }

    /**
     * Arguments are ignored and the head gets no box, unlike the game.
     */
    public ModelSkeletonHead(int textureOffsetX, int textureOffsetY, int textureWidth, int textureHeight) {
    }
}
