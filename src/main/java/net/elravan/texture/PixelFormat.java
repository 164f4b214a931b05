package net.elravan.texture;

/** The channel layouts of raw pixel data, with their GL ids. */
public enum PixelFormat {
    RED(0x1903),
    RG(0x8227),
    RGB(0x1907),
    BGR(0x80E0),
    RGBA(0x1908),
    BGRA(0x80E1),
    RED_INTEGER(0x8D94),
    RGBA_INTEGER(0x8D99);

    /**
     * Passed to OpenGL as the pixel data format, so it must stay the matching value.
     */
    private final int id;

    private PixelFormat(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
