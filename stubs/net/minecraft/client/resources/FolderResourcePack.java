// Stand-in for the game host (not rebuilt): a resource pack in a folder, read from <folder>/assets/<domain>/<path>.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class FolderResourcePack extends AbstractResourcePack {
    public FolderResourcePack(File resourcePackFileIn) {
        super(resourcePackFileIn);
    }

    @Override
    public InputStream getInputStream(ResourceLocation location) throws IOException {
        File file = this.fileOf(location);
        if (!file.isFile()) {
            throw new FileNotFoundException(location.toString());
        }
        // The stream is unbuffered; the game's folder pack wraps the file stream in a
        // BufferedInputStream.
        return new FileInputStream(file);
    }

    @Override
    public boolean resourceExists(ResourceLocation location) {
        return this.fileOf(location).isFile();
    }

    private File fileOf(ResourceLocation location) {
        return new File(this.resourcePackFile, "assets/" + location.getResourceDomain() + "/" + location.getResourcePath());
    }
}
