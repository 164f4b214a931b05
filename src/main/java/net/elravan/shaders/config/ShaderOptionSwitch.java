package net.elravan.shaders.config;

/** A shader option that is on ("true") or off ("false"). */
public class ShaderOptionSwitch extends ShaderOption {
    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";

    public ShaderOptionSwitch(String name, String description, String value, String path) {
        // False is index 0 and true is index 1.
        super(name, description, value, new String[] {VALUE_FALSE, VALUE_TRUE}, value, path);
    }

    public static boolean isTrue(String val) {
        // Any case of "true" is true; anything else, null included, is false.
        return Boolean.valueOf(val);
    }
}
