// Stand-in for the game host (not rebuilt): the witch model: the villager parts, and a private mole and hat.
package net.minecraft.client.model;

public class ModelWitch extends ModelVillager {
    private ModelRenderer mole = new ModelRenderer(this);
    private ModelRenderer hat = new ModelRenderer(this);

    /**
     * Mole and hat stay unattached here; the game hangs them on the nose and head.
     */
    public ModelWitch(float modelSize) {
        super(modelSize);
    }
}
