// Stand-in for the game host (not rebuilt): the villager model.
package net.minecraft.client.model;

/**
 * The parts stay empty and modelSize is ignored, unlike Minecraft's villager model.
 */
public class ModelVillager extends ModelBase {
    public ModelRenderer villagerHead = new ModelRenderer(this);
    public ModelRenderer villagerBody = new ModelRenderer(this);
    public ModelRenderer villagerArms = new ModelRenderer(this);
    public ModelRenderer rightVillagerLeg = new ModelRenderer(this);
    public ModelRenderer leftVillagerLeg = new ModelRenderer(this);
    public ModelRenderer villagerNose = new ModelRenderer(this);

    public ModelVillager(float modelSize) {
    }
}
