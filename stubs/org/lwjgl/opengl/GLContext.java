// Stand-in for the window/OpenGL device (not rebuilt): the current context's capabilities.
package org.lwjgl.opengl;

public class GLContext {
    private static final ContextCapabilities CAPABILITIES = new ContextCapabilities();

    public static ContextCapabilities getCapabilities() {
        return CAPABILITIES;
    }
}
