package net.elravan.shaders.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.elravan.shaders.Shaders;

/**
 * The macros the shaders engine gives the shader sources: fixed ones, put before every source that
 * has conditional lines, and ones for the current shader settings, put there only when a
 * conditional line names them.
 */
public class ShaderMacros {
    private static final String PREFIX = "ENGINE_";

    /** The macro of the operating system, e.g. ENGINE_OS_LINUX. */
    private static String getOs() {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        // Windows is tested first, so any name containing win maps to it. An unset os.name gives
        // OS_OTHER.
        if (os.contains("win")) {
            return PREFIX + "OS_WINDOWS";
        }
        if (os.contains("mac")) {
            return PREFIX + "OS_MAC";
        }
        if (os.contains("linux")) {
            return PREFIX + "OS_LINUX";
        }
        return PREFIX + "OS_OTHER";
    }

    public static String getFixedMacroLines() {
        StringBuilder sb = new StringBuilder();
        sb.append(new ShaderMacro(getOs(), "1").getSourceLine());
        // Values are read at call time and written as floats, e.g. 0.5 as 0.5 and 1 as 1.0. The
        // lines reflect the settings only as of this call.
        sb.append(new ShaderMacro(PREFIX + "RENDER_QUALITY", String.valueOf(Shaders.configRenderResMul)).getSourceLine());
        sb.append(new ShaderMacro(PREFIX + "SHADOW_QUALITY", String.valueOf(Shaders.configShadowResMul)).getSourceLine());
        sb.append(new ShaderMacro(PREFIX + "HAND_DEPTH", String.valueOf(Shaders.configHandDepthMul)).getSourceLine());
        return sb.toString();
    }

    /** The settings that are on, each as a macro: ENGINE_NORMAL_MAP, ENGINE_ANTIALIASING (its level), ... */
    public static ShaderMacro[] getExtensions() {
        List<ShaderMacro> list = new ArrayList<>();
        // A setting that is off gives no macro at all, not one of value 0. A shader can tell it
        // only by whether the macro is defined.
        if (Shaders.configAntialiasingLevel > 0) {
            list.add(new ShaderMacro(PREFIX + "ANTIALIASING", String.valueOf(Shaders.configAntialiasingLevel)));
        }
        if (Shaders.configNormalMap) {
            list.add(new ShaderMacro(PREFIX + "NORMAL_MAP", "1"));
        }
        if (Shaders.configSpecularMap) {
            list.add(new ShaderMacro(PREFIX + "SPECULAR_MAP", "1"));
        }
        if (Shaders.configCloudShadow) {
            list.add(new ShaderMacro(PREFIX + "CLOUD_SHADOW", "1"));
        }
        if (Shaders.configOldLighting.isTrue()) {
            list.add(new ShaderMacro(PREFIX + "OLD_LIGHTING", "1"));
        }
        return list.toArray(new ShaderMacro[list.size()]);
    }
}
