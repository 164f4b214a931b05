// Stand-in for the game host (not rebuilt): the data types of a vertex element.
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement {
    public static enum EnumType {
        FLOAT,
        UBYTE,
        BYTE,
        USHORT,
        SHORT,
        UINT,
        INT;
    }
}
