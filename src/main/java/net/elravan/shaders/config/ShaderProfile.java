package net.elravan.shaders.config;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named set of shader option values, which the pack's options may or may not all have. */
public class ShaderProfile {
    private final String name;
    private final Map<String, String> mapOptionValues = new LinkedHashMap<>();

    public ShaderProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void addOptionValue(String option, String value) {
        // Setting an option again replaces its value but keeps its first place in the order.
        this.mapOptionValues.put(option, value);
    }

    /** The names of the options the profile sets, in the order they were added. */
    public String[] getOptions() {
        return this.mapOptionValues.keySet().toArray(new String[this.mapOptionValues.size()]);
    }

    public String getValue(String option) {
        // Null for an option the profile does not set.
        return this.mapOptionValues.get(option);
    }
}
