// Stand-in for the game host (not rebuilt): a texture with its GL name, made on first use; the shaders' texture name is the same one.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements ITextureObject {
    protected int glTextureId = -1;

    @Override
    public int getGlTextureId() {
        if (this.glTextureId == -1) {
            this.glTextureId = TextureUtil.glGenTextures();
        }
        return this.glTextureId;
    }

    public int getMultiTexID() {
        return this.getGlTextureId();
    }

    public void deleteGlTexture() {
        if (this.glTextureId != -1) {
            TextureUtil.deleteTexture(this.glTextureId);
            this.glTextureId = -1;
        }
    }
}
