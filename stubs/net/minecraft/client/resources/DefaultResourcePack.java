// Stand-in for the game host (not rebuilt): the game's own pack, read from the class path under assets/<domain>/<path>.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class DefaultResourcePack implements IResourcePack {
    @Override
    public InputStream getInputStream(ResourceLocation location) throws IOException {
        // Reads the class path only; the game's default pack falls back to files from its asset
        // index.
        InputStream in = DefaultResourcePack.class.getResourceAsStream(pathOf(location));
        if (in == null) {
            throw new FileNotFoundException(location.getResourcePath());
        }
        return in;
    }

    @Override
    public boolean resourceExists(ResourceLocation location) {
        return DefaultResourcePack.class.getResource(pathOf(location)) != null;
    }

    @Override
    public String getPackName() {
        return "Default";
    }

    private static String pathOf(ResourceLocation location) {
        return "/assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
    }
}
