// Stand-in for the game host (not rebuilt): the layout of a vertex, as a type only.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
