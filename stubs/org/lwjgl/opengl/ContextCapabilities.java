// Stand-in for the window/OpenGL device (not rebuilt): the extensions of the current context; there is no device, so none.
package org.lwjgl.opengl;

public class ContextCapabilities {
    public final boolean GL_ARB_debug_output = false;
}
