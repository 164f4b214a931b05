package net.elravan.shaders.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A shader option with a value out of a list, the value in the source first by default. */
public class ShaderOptionVariable extends ShaderOption {
    public ShaderOptionVariable(String name, String description, String value, String[] values, String path) {
        super(name, description, value, values, value, path);
    }

    /**
     * The values of a bracketed, space separated list (the brackets are the list's first and last
     * characters), with the source value put first when the list leaves it out; only the source
     * value without a list.
     */
    public static String[] parseValues(String value, String valuesStr) {
        // Under two characters there is no room for brackets, so the list is ignored.
        if (valuesStr == null || valuesStr.trim().length() < 2) {
            return new String[] {value};
        }
        valuesStr = valuesStr.trim();
        // The first and last characters are dropped unchecked. Value 2 with "[1 3]" gives 2, 1, 3;
        // with "[]" it gives just 2.
        String inner = valuesStr.substring(1, valuesStr.length() - 1).trim();
        List<String> values = new ArrayList<>();
        if (!inner.isEmpty()) {
            values.addAll(Arrays.asList(inner.split("\\s+")));
        }
        if (!values.contains(value)) {
            values.add(0, value);
        }
        return values.toArray(new String[values.size()]);
    }
}
