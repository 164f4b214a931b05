// Stand-in for the game host (not rebuilt): the texture manager; keeps the texture bound last.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation boundTexture;

    /**
     * Only records it; the game also loads and binds it.
     */
    public void bindTexture(ResourceLocation resource) {
        this.boundTexture = resource;
    }

    public ResourceLocation getBoundTexture() {
        return this.boundTexture;
    }
}
