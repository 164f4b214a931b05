// Stand-in for the window/OpenGL device (not rebuilt): a debug-output callback holding the handler messages go to.
package org.lwjgl.opengl;

public final class ARBDebugOutputCallback {
    private final Handler handler;

    public ARBDebugOutputCallback(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public interface Handler {
        void handleMessage(int source, int type, int id, int severity, String message);
    }
}
