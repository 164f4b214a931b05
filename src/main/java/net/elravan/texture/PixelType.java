package net.elravan.texture;

/** The component types of raw pixel data, with their GL ids. */
public enum PixelType {
    BYTE(0x1400),
    UNSIGNED_BYTE(0x1401),
    SHORT(0x1402),
    UNSIGNED_SHORT(0x1403),
    INT(0x1404),
    UNSIGNED_INT(0x1405),
    FLOAT(0x1406),
    UNSIGNED_INT_8_8_8_8_REV(0x8367);

    /**
     * Passed to OpenGL as the component type, so it must stay the matching value.
     */
    private final int id;

    private PixelType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
