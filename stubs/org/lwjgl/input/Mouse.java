// Stand-in for the window/OpenGL device (not rebuilt): the mouse, its position in window pixels (origin bottom left) and its buttons, set by the host's command loop.
package org.lwjgl.input;

public class Mouse {
    private static int x;
    private static int y;
    private static final boolean[] buttons = new boolean[3];

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < buttons.length && buttons[button];
    }

    public static void setCursorPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }

    public static void setButtonDown(int button, boolean down) {
        buttons[button] = down;
    }
}
