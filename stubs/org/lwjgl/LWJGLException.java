// Stand-in for the window/OpenGL device (not rebuilt): the device's checked exception.
package org.lwjgl;

public class LWJGLException extends Exception {
    public LWJGLException(String msg) {
        super(msg);
    }
}
