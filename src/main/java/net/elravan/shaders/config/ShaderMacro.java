package net.elravan.shaders.config;

/** A macro the shaders engine defines for the shader sources. */
public class ShaderMacro {
    private final String name;
    private final String value;

    public ShaderMacro(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    /** The macro as a line of source, ended by a line break. */
    public String getSourceLine() {
        // A null value is written as the word null; an empty value leaves a trailing space.
        return "#define " + this.name + " " + this.value + "\n";
    }
}
