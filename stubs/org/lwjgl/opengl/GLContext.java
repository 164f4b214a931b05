// Stand-in for the window/OpenGL device (not rebuilt): the current context's capabilities, which exist once the display is created.
package org.lwjgl.opengl;

public class GLContext {
    private static final ContextCapabilities CAPABILITIES = new ContextCapabilities();

    /**
     * Any thread passes once Display exists, unlike LWJGL's per-thread check.
     */
    public static ContextCapabilities getCapabilities() {
        if (!Display.isCreated()) {
            throw new RuntimeException("No OpenGL context found in the current thread.");
        }
        return CAPABILITIES;
    }
}
