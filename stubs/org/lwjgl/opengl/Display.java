// Stand-in for the window/OpenGL device (not rebuilt): the window's title, kept and printed.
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
}
