/*
 * Finds the first shader profile whose listed option values agree with the current or default
 * values of a set of shader options. detectProfile walks the profiles in order, matchProfile
 * checks each one against the options, and getShaderOption runs a linear name search for each
 * option the profile names. All three read the shared flags array, filled once in the static
 * initializer, for their loop start index and their boolean results.
 */
package net.elravan.shaders;

import net.minecraft.src.Config;
import net.elravan.shaders.config.ShaderOption;
import net.elravan.shaders.config.ShaderProfile;

public class ShaderUtils
{
    /**
     * Element 0 is the start index of every loop and, tested against zero, the result for a null
     * input or a mismatch. Element 1, set from a one-character string's length, gives the result
     * on a full match.
     */
    private static int[] flags;
    
    static {
        initFlags();
    }
    
    /**
     * Returns the first option whose name equals name, or null when options is null or nothing
     * matches. A null entry in options throws when getName is called on it.
     */
    public static ShaderOption getShaderOption(final String name, final ShaderOption[] options) {
        if (isNull(options)) {
            return null;
        }
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, options.length)) {
            final ShaderOption option = options[i];
            if (toBoolean(option.getName().equals(name) ? 1 : 0)) {
                return option;
            }
            ++i;
        }
        return null;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    public static boolean matchProfile(final ShaderProfile profile, final ShaderOption[] options, final boolean useDefaults) {
        if (isNull(profile)) {
            return ShaderUtils.flags[0] != 0;
        }
        if (isNull(options)) {
            return ShaderUtils.flags[0] != 0;
        }
        // Profile option names missing from options are skipped, so they never cause a mismatch.
        final String[] optionNames = profile.getOptions();
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, optionNames.length)) {
            final String optionName = optionNames[i];
            final ShaderOption option = getShaderOption(optionName, options);
            if (isNotNull(option)) {
                // The useDefaults flag compares the option's default value instead of its current
                // one.
                final String optionValue = (toBoolean(useDefaults ? 1 : 0) ? option.getValueDefault() : option.getValue());
                final String profileValue = profile.getValue(optionName);
                if (isZero(Config.equals(optionValue, profileValue) ? 1 : 0)) {
                    return ShaderUtils.flags[0] != 0;
                }
            }
            ++i;
        }
        // Reached only when every option that was found agreed with the profile.
        return ShaderUtils.flags[1] != 0;
    }
    
    private static boolean toBoolean(final int n) {
        return n != 0;
    }
    
    private static void initFlags() {
        ShaderUtils.flags = new int[2];
        ShaderUtils.flags[0] = (0xA6 ^ 0xB3) & ~(0xAB ^ 0x9E);
        ShaderUtils.flags[1] = " ".length();
    }
    
    /**
     * Returns the first profile in array order that matchProfile accepts, or null.
     */
    public static ShaderProfile detectProfile(final ShaderProfile[] profiles, final ShaderOption[] options, final boolean useDefaults) {
        if (isNull(profiles)) {
            return null;
        }
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, profiles.length)) {
            final ShaderProfile profile = profiles[i];
            if (toBoolean(matchProfile(profile, options, useDefaults) ? 1 : 0)) {
                return profile;
            }
            ++i;
        }
        return null;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
}
