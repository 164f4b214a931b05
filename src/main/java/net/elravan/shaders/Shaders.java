package net.elravan.shaders;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.src.Config;
import net.elravan.shaders.config.EnumShaderOption;
import net.elravan.shaders.config.PropertyDefaultTrueFalse;
import net.elravan.shaders.config.ShaderOption;

/** The shader settings, and the shader pack in use with its options and texts. */
public class Shaders {
    public static int configAntialiasingLevel = 0;
    public static boolean configNormalMap = true;
    public static boolean configSpecularMap = true;
    public static float configRenderResMul = 1.0F;
    public static float configShadowResMul = 1.0F;
    /**
     * Matches the default hand depth of the shaders screen, where it shows as 1x.
     */
    public static float configHandDepthMul = 0.125F;
    public static boolean configCloudShadow = true;
    public static PropertyDefaultTrueFalse configOldHandLight = new PropertyDefaultTrueFalse("oldHandLight", "Classic Hand Light", 0);
    public static PropertyDefaultTrueFalse configOldLighting = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
    public static boolean configShadowClipFrustrum = true;
    public static boolean configTweakBlockDamage = false;
    /** The tilt of the sun's path, in degrees. */
    public static float sunPathRotation = 0.0F;
    /** How far shadows are drawn, in blocks; not positive for as far as the world is drawn. */
    public static float shadowRenderDistance = -1.0F;
    /** Set to save each shader source, as read and after its macros, in the debug folder. */
    public static boolean saveShaders = false;
    /**
     * Handed out as is by getShaderPackOptions, so a change to that array changes this one.
     */
    private static ShaderOption[] shaderPackOptions = new ShaderOption[0];
    private static final Map<String, String> shaderPackTexts = new HashMap<>();

    public static float getShadowRenderDistance() {
        return shadowRenderDistance;
    }

    public static ShaderOption[] getShaderPackOptions() {
        return shaderPackOptions;
    }

    /** Makes the pack (none for null) the one in use: its texts and block settings are read. */
    public static void loadShaderPack(IShaderPack pack) {
        // Cleared first, so a null pack or a failed text read leaves nothing of the previous pack.
        shaderPackOptions = new ShaderOption[0];
        shaderPackTexts.clear();
        Config.setShaders(pack != null && !(pack instanceof ShaderPackNone));
        // Runs for a null pack as well, before the return below.
        BlockAliases.update(pack);
        if (pack == null) {
            return;
        }
        // try-with-resources skips close on a null resource, so a pack without the file is no
        // error.
        try (InputStream in = pack.getResourceAsStream("/shaders/lang/en_US.lang")) {
            if (in != null) {
                Properties props = new Properties();
                props.load(in);
                for (String key : props.stringPropertyNames()) {
                    shaderPackTexts.put(key, props.getProperty(key));
                }
            }
        } catch (IOException e) {
            Config.warn("Error reading the shader pack's texts: " + e);
        }
    }

    /** The shader pack's text for the key, or the default. */
    public static String translate(String key, String def) {
        String text = shaderPackTexts.get(key);
        // Null when the key has no text and def is null.
        return text == null ? def : text;
    }

    /** The setting's value as text, as it is stored. */
    public static String getEnumShaderOption(EnumShaderOption option) {
        switch (option) {
            case ANTIALIASING:
                return Integer.toString(configAntialiasingLevel);
            case NORMAL_MAP:
                return Boolean.toString(configNormalMap);
            case SPECULAR_MAP:
                return Boolean.toString(configSpecularMap);
            case RENDER_RES_MUL:
                return Float.toString(configRenderResMul);
            case SHADOW_RES_MUL:
                return Float.toString(configShadowResMul);
            case HAND_DEPTH_MUL:
                return Float.toString(configHandDepthMul);
            case CLOUD_SHADOW:
                return Boolean.toString(configCloudShadow);
            case OLD_HAND_LIGHT:
                return configOldHandLight.getPropertyValue();
            case OLD_LIGHTING:
                return configOldLighting.getPropertyValue();
            case SHADOW_CLIP_FRUSTRUM:
                return Boolean.toString(configShadowClipFrustrum);
            case TWEAK_BLOCK_DAMAGE:
                return Boolean.toString(configTweakBlockDamage);
            default:
                // Only reached for a constant added without a case here.
                return null;
        }
    }

    /** Writes a shader source to the debug folder (shaderpacks/debug in the game folder). */
    public static void saveShader(String name, String code) {
        Minecraft mc = Config.getMinecraft();
        // Without a game instance the folder is taken from the working directory.
        File gameDir = mc == null ? new File(".") : mc.mcDataDir;
        File file = new File(new File(gameDir, "shaderpacks/debug"), name);
        try {
            // The name may hold subfolders, which are made here. A failed mkdirs shows only as a
            // failed write.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Config.warn("Error saving " + file + ": " + e);
        }
    }
}
