// Stand-in for the window/OpenGL device (not rebuilt): the debug-output extension; keeps the callback and the control settings it is given.
package org.lwjgl.opengl;

import java.nio.IntBuffer;

public final class ARBDebugOutput {
    private static ARBDebugOutputCallback callback;
    private static boolean enabled;

    public static void glDebugMessageCallbackARB(ARBDebugOutputCallback newCallback) {
        callback = newCallback;
    }

    public static void glDebugMessageControlARB(int source, int type, int severity, IntBuffer ids, boolean enable) {
        // Only the last flag is kept here, for every message, whatever the filter arguments.
        enabled = enable;
    }

    public static ARBDebugOutputCallback getCallback() {
        return callback;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
