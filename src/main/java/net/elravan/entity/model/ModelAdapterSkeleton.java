/*
 * Adapts the skeleton model on top of the biped adapter: it creates a ModelSkeleton and a skeleton
 * renderer that uses a supplied model. Its single name is decoded in the static initializer, after
 * initIndices sets the table that sizes and indexes the names array. The constructor passes that
 * name to the superclass.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSkeleton;
import net.minecraft.entity.monster.EntitySkeleton;

public class ModelAdapterSkeleton extends ModelAdapterBiped {
    /**
     * Two entries: 0, and 1 taken from the length of " ".
     */
    private static int[] indices;
    /**
     * Holds one decoded name, in slot 0.
     */
    private static String[] names;

    private static boolean lessThan(final int i, final int limit) {
        return i < limit;
    }

    // Base64-decodes the data, then XORs each char with the repeating key
    private static String decodeXor(final String data, final String key) {
        // Same decoding as in the silverfish adapter: the bytes are turned back into UTF-8 chars,
        // and each char is XORed with the key char at a wrapping position that starts at 0.
        final String base64_decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        int key_index = ModelAdapterSkeleton.indices[0];
        for (char c : base64_decoded.toCharArray()) {
            decoded.append((char) (c ^ key.toCharArray()[key_index % key.toCharArray().length]));
            key_index++;
        }
        return String.valueOf(decoded);
    }

    public ModelAdapterSkeleton() {
        // names is already filled by the static initializer when this runs.
        super(EntitySkeleton.class, ModelAdapterSkeleton.names[ModelAdapterSkeleton.indices[0]], 0.7f);
    }

    @Override
    public ModelBase makeModel() {
        return new ModelSkeleton();
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        final RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
        final RenderSkeleton renderSkeleton = new RenderSkeleton(renderManager);
        // The model is set both through Render.setModelBipedMain and as mainModel, so modelBase
        // must be a ModelBiped; any other type throws ClassCastException at this cast.
        Render.setModelBipedMain(renderSkeleton, (ModelBiped) modelBase);
        renderSkeleton.mainModel = modelBase;
        renderSkeleton.shadowSize = shadowSize;
        return renderSkeleton;
    }

    private static void initIndices() {
        (ModelAdapterSkeleton.indices = new int[2])[0] = 0;
        ModelAdapterSkeleton.indices[1] = " ".length();
    }

    private static void initNames() {
        // indices[1] is 1, which leaves room for slot 0 only.
        ModelAdapterSkeleton.names = new String[ModelAdapterSkeleton.indices[1]];
        ModelAdapterSkeleton.names[ModelAdapterSkeleton.indices[0]] = decodeXor("", "");
    }

    static {
        // The table must exist before initNames reads it to size and fill names.
        initIndices();
        initNames();
    }
}
