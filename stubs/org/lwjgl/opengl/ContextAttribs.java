// Stand-in for the window/OpenGL device (not rebuilt): the attributes a context is asked for; each with* gives a new copy.
package org.lwjgl.opengl;

public final class ContextAttribs {
    private final boolean debug;

    public ContextAttribs() {
        this(false);
    }

    private ContextAttribs(boolean debug) {
        this.debug = debug;
    }

    public ContextAttribs withDebug(boolean debug) {
        return new ContextAttribs(debug);
    }

    public boolean isDebug() {
        return this.debug;
    }
}
