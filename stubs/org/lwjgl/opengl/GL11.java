// Stand-in for the window/OpenGL device (not rebuilt): matrix calls that draw nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }
}
