/*
 * Defines an option built from a single name, passed as both of the first two constructor
 * arguments.
 */
package net.elravan.shaders.config;

public class ShaderOptionRest extends ShaderOption {
    private static int[] intConstants;

    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = " ".length();
    }

    static {
        initIntConstants();
    }

    public ShaderOptionRest(final String name) {
        // The array has one element, which is left null.
        super(name, name, null, new String[ShaderOptionRest.intConstants[0]], null, null);
    }
}
