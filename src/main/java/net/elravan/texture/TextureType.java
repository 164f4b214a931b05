package net.elravan.texture;

/** The texture targets a raw custom texture can have, with their GL ids. */
public enum TextureType {
    TEXTURE_1D(0x0DE0),
    TEXTURE_2D(0x0DE1),
    TEXTURE_3D(0x806F),
    TEXTURE_RECTANGLE(0x84F5);

    /**
     * The OpenGL target the texture is created and bound with.
     */
    private final int id;

    private TextureType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
