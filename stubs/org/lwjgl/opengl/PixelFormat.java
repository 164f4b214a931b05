// Stand-in for the window/OpenGL device (not rebuilt): the pixel format a window is asked for; each with* gives a new copy.
package org.lwjgl.opengl;

public final class PixelFormat {
    private final int depth;

    public PixelFormat() {
        this(8);
    }

    private PixelFormat(int depth) {
        this.depth = depth;
    }

    /**
     * Negative depth is accepted here; LWJGL throws IllegalArgumentException.
     */
    public PixelFormat withDepthBits(int depth) {
        return new PixelFormat(depth);
    }

    public int getDepthBits() {
        return this.depth;
    }
}
