package net.elravan.shaders;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import net.minecraft.src.Config;
import net.elravan.util.PropertiesOrdered;

/** The block settings of the shader pack in use: the render layer entries of its block properties. */
public class BlockAliases {
    private static final String PATH_BLOCK_PROPERTIES = "/shaders/block.properties";
    private static final String PREFIX_LAYER = "layer.";
    private static PropertiesOrdered blockLayerPropertes = null;

    /** Reads the pack's block properties and keeps its "layer." entries; none without a pack or file. */
    public static void update(IShaderPack shaderPack) {
        // Clearing first means that a missing pack, a missing file or a failed read leaves no
        // layers from the previous pack.
        blockLayerPropertes = null;
        if (shaderPack == null) {
            return;
        }
        // try-with-resources allows a null stream and closes a real one on every exit.
        try (InputStream in = shaderPack.getResourceAsStream(PATH_BLOCK_PROPERTIES)) {
            if (in == null) {
                return;
            }
            PropertiesOrdered props = new PropertiesOrdered();
            props.load(in);
            PropertiesOrdered layers = new PropertiesOrdered();
            for (Object key : Collections.list(props.keys())) {
                if (String.valueOf(key).startsWith(PREFIX_LAYER)) {
                    layers.put(key, props.get(key));
                }
            }
            // Without any "layer." entry the result stays null, so callers have only one case to
            // test.
            if (!layers.isEmpty()) {
                blockLayerPropertes = layers;
            }
        } catch (IOException e) {
            // The layers are stored only after a full read, so a read error leaves null.
            Config.warn("Error reading " + PATH_BLOCK_PROPERTIES + ": " + e);
        }
    }

    public static PropertiesOrdered getBlockLayerPropertes() {
        return blockLayerPropertes;
    }
}
