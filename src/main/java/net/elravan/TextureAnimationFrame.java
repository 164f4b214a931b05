/*
 * Holds one frame of a texture animation: the frame index to show, how long it lasts, and a
 * counter that starts from a shared default set when the class loads. All three fields are public
 * and mutable, so any caller may change them, the counter included.
 */
package net.elravan;

public class TextureAnimationFrame {
    public int index;
    public int duration;
    public int counter;
    private static int[] defaults;

    static {
        initDefaults();
    }

    private static void initDefaults() {
        defaults = new int[1];
        defaults[0] = (0x47 ^ 0x57 ^ (0xC4 ^ 0x82)) & (160 + 107 - 73 + 22 ^ 45 + 132 - 137 + 102 ^ -" ".length());
    }

    public TextureAnimationFrame(int index, int duration) {
        this.index = index;
        this.duration = duration;
        this.counter = defaults[0];
    }
}
