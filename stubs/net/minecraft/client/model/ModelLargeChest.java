// Stand-in for the game host (not rebuilt): the double chest model.
package net.minecraft.client.model;

public class ModelLargeChest extends ModelChest {
    public ModelLargeChest() {
    }
}
