/*
 * Event that carries one integer key code, set once at construction and read back through getKey.
 */
package base.event.impl;

import base.event.Event;

public class KeyEvent extends Event {
    private final int key;

    public KeyEvent(int keyCode) {
        key = keyCode;
    }

    public int getKey() {
        return key;
    }
}
