// Stand-in for the game host (not rebuilt): a resource pack kept in a file or folder of the game directory.
package net.minecraft.client.resources;

import java.io.File;

public abstract class AbstractResourcePack implements IResourcePack {
    protected final File resourcePackFile;

    public AbstractResourcePack(File resourcePackFileIn) {
        this.resourcePackFile = resourcePackFileIn;
    }

    public File getResourcePackFile() {
        return this.resourcePackFile;
    }

    @Override
    public String getPackName() {
        return this.resourcePackFile.getName();
    }
}
