// Stand-in for the game host (not rebuilt): a key binding with its key code and the presses not yet taken.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();
    private final String keyDescription;
    private final String keyCategory;
    private int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
        KEYBIND_ARRAY.add(this);
    }

    /** A press of the key with this code, seen by every binding on it. */
    public static void onTick(int keyCode) {
        // Every binding on this code counts the press; the game credits only one.
        for (KeyBinding binding : KEYBIND_ARRAY) {
            if (binding.keyCode == keyCode && keyCode != 0) {
                ++binding.pressTime;
            }
        }
    }

    public boolean isPressed() {
        if (this.pressTime == 0) {
            return false;
        }
        --this.pressTime;
        return true;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyDescription() {
        return this.keyDescription;
    }

    public String getKeyCategory() {
        return this.keyCategory;
    }
}
