// Stand-in for the game host (not rebuilt): looks resources up through the selected packs and the default pack.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    IResource getResource(ResourceLocation location) throws IOException;
}
