// Stand-in for the game host (not rebuilt): finds a resource in the selected packs (last selected first), then in the default pack.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    private final IResourcePack defaultPack;
    private final ResourcePackRepository repository;

    public SimpleReloadableResourceManager(IResourcePack defaultPack, ResourcePackRepository repository) {
        this.defaultPack = defaultPack;
        this.repository = repository;
    }

    @Override
    public IResource getResource(ResourceLocation location) throws IOException {
        // Searches the packs directly; the game keeps a fallback manager per domain, built on
        // reload, whose resources also carry metadata and the pack's name.
        List<IResourcePack> packs = this.repository.getSelectedPacks();
        for (int i = packs.size() - 1; i >= -1; --i) {
            IResourcePack pack = i >= 0 ? packs.get(i) : this.defaultPack;
            if (pack.resourceExists(location)) {
                final InputStream in = pack.getInputStream(location);
                return new IResource() {
                    @Override
                    public InputStream getInputStream() {
                        return in;
                    }
                };
            }
        }
        throw new FileNotFoundException(location.toString());
    }
}
