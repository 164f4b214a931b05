// Stand-in for the window/OpenGL device (not rebuilt): the window's title, kept and printed, and its creation with the pixel format and context attributes asked for.
package org.lwjgl.opengl;

public class Display {
    private static String title = "";

    public static void setTitle(String newTitle) {
        title = newTitle;
        System.out.println("title " + newTitle);
    }

    public static String getTitle() {
        return title;
    }

    private static boolean created;
    private static PixelFormat pixelFormat;
    private static ContextAttribs contextAttribs;

    public static void create(PixelFormat format, ContextAttribs attribs) throws org.lwjgl.LWJGLException {
        // Only the request is recorded; no window or context is made.
        pixelFormat = format;
        contextAttribs = attribs;
        created = true;
    }

    public static boolean isCreated() {
        return created;
    }

    public static PixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public static ContextAttribs getContextAttribs() {
        return contextAttribs;
    }
}
