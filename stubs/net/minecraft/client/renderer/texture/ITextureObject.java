// Stand-in for the game host (not rebuilt): a texture the texture manager holds.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {
    void loadTexture(IResourceManager resourceManager) throws IOException;

    int getGlTextureId();
}
