// Stand-in for the game host (not rebuilt): the current language's translations; an unknown or null key comes back as it is.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> properties = new HashMap<String, String>();

    public static String format(String translateKey, Object... parameters) {
        String s = properties.get(translateKey);
        if (s == null) {
            return translateKey;
        }
        // Bad formats throw here, unlike the game.
        return parameters.length == 0 ? s : String.format(s, parameters);
    }

    public static Map<String, String> getLocaleProperties() {
        return properties;
    }
}
