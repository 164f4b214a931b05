// Stand-in for the game host (not rebuilt): a resource pack, which answers whether it holds a resource and opens it.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public interface IResourcePack {
    InputStream getInputStream(ResourceLocation location) throws IOException;

    boolean resourceExists(ResourceLocation location);

    String getPackName();
}
