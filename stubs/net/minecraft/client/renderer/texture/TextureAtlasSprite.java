// Stand-in for the game host (not rebuilt): one sprite of the texture atlas, by its name.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;

    public TextureAtlasSprite(String spriteName) {
        this.iconName = spriteName;
    }

    public String getIconName() {
        return this.iconName;
    }
}
