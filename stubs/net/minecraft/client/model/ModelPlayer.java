// Stand-in for the game host (not rebuilt): the player model with its cape part.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBase {
    private final ModelRenderer bipedCape;

    /**
     * Both arguments are ignored; the game's player model sizes its parts from them.
     */
    public ModelPlayer(float modelSize, boolean smallArmsIn) {
        this.bipedCape = new ModelRenderer(this, "cape");
        this.bipedCape.addBox(null, -5.0F, 0.0F, -1.0F, 10, 16, 1);
    }

    public void renderCape(float scale) {
        this.bipedCape.render(scale);
    }
}
