package net.elravan.shaders;

/** A texture a shader pack adds, bound to its texture unit while the pack's programs run. */
public interface ICustomTexture {
    int getTextureId();

    int getTextureUnit();

    void deleteTexture();

    int getTarget();
}
