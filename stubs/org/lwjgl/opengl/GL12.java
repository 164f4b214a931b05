// Stand-in for the window/OpenGL device (not rebuilt): 3D texture images, kept like GL11's.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;

public class GL12 {
    /**
     * Border, format, type and pixels are ignored here, unlike OpenGL.
     */
    public static void glTexImage3D(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, ByteBuffer pixels) {
        GL11.texImage(target, level, internalFormat, width, height, depth);
    }
}
