// Stand-in for the game host (not rebuilt): the resource packs the player has selected, lowest priority first.
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

public class ResourcePackRepository {
    private final List<IResourcePack> selectedPacks = new ArrayList<IResourcePack>();

    public List<IResourcePack> getSelectedPacks() {
        return this.selectedPacks;
    }
}
