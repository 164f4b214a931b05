package net.elravan.shaders;

import net.minecraft.src.Config;
import net.elravan.shaders.config.ShaderOption;
import net.elravan.shaders.config.ShaderProfile;

public class ShaderUtils
{
    private static int[] flags;
    
    static {
        initFlags();
    }
    
    public static ShaderOption getShaderOption(final String name, final ShaderOption[] aconfigurableoption) {
        if (isNull(aconfigurableoption)) {
            return null;
        }
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, aconfigurableoption.length)) {
            final ShaderOption configurableoption = aconfigurableoption[i];
            if (toBoolean(configurableoption.getName().equals(name) ? 1 : 0)) {
                return configurableoption;
            }
            ++i;
        }
        return null;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    public static boolean matchProfile(final ShaderProfile sp, final ShaderOption[] aconfigurableoption, final boolean flag) {
        if (isNull(sp)) {
            return ShaderUtils.flags[0] != 0;
        }
        if (isNull(aconfigurableoption)) {
            return ShaderUtils.flags[0] != 0;
        }
        final String[] astring = sp.getOptions();
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, astring.length)) {
            final String s = astring[i];
            final ShaderOption configurableoption = getShaderOption(s, aconfigurableoption);
            if (isNotNull(configurableoption)) {
                final String s2 = (toBoolean(flag ? 1 : 0) ? configurableoption.getValueDefault() : configurableoption.getValue());
                final String s4 = sp.getValue(s);
                if (isZero(Config.equals(s2, s4) ? 1 : 0)) {
                    return ShaderUtils.flags[0] != 0;
                }
            }
            ++i;
        }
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
    
    public static ShaderProfile detectProfile(final ShaderProfile[] aconfigurableprofile, final ShaderOption[] aconfigurableoption, final boolean flag) {
        if (isNull(aconfigurableprofile)) {
            return null;
        }
        int i = ShaderUtils.flags[0];
        while (!isAtLeast(i, aconfigurableprofile.length)) {
            final ShaderProfile configurableprofile = aconfigurableprofile[i];
            if (toBoolean(matchProfile(configurableprofile, aconfigurableoption, flag) ? 1 : 0)) {
                return configurableprofile;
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
