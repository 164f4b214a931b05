package net.elravan.texture;

/** The formats a raw custom texture can be stored in on the GPU, with their GL ids. */
public enum InternalFormat {
    R8(0x8229),
    RG8(0x822B),
    RGB8(0x8051),
    RGBA8(0x8058),
    R16F(0x822D),
    RG16F(0x822F),
    RGB16F(0x881B),
    RGBA16F(0x881A),
    R32F(0x822E),
    RG32F(0x8230),
    RGB32F(0x8815),
    RGBA32F(0x8814);

    /**
     * The value handed to OpenGL for this format; it must match the OpenGL constant exactly.
     */
    private final int id;

    private InternalFormat(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
