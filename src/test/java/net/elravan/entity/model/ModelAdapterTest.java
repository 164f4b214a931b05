/*
 * Runs every concrete model adapter in the package against the live game: each must create its
 * model, resolve part names to boxes of that model, and build a renderer that holds that exact
 * model. The constructor starts the shared game session before any test runs. A reflective helper,
 * holds, searches a renderer's instance fields, and one level into lists it holds, for the model
 * object. Further tests check 1-based part names for parts kept in arrays, that building a
 * renderer leaves the game's registered renderers untouched, and that the custom renderer returns
 * the values it was built with.
 */
package net.elravan.entity.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.elravan.reflect.Reflector;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelGuardian;
import net.minecraft.client.model.ModelLargeChest;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSheep1;
import net.minecraft.client.model.ModelSquid;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderSheep;
import net.minecraft.client.renderer.entity.layers.LayerSheepWool;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;

/** The model adapters as the host would use them, in the running game. */
class ModelAdapterTest {

    ModelAdapterTest() throws Exception {
        GameSession.get();
    }

    /** True when a field of the owner (or of an element of a list it holds) is the model. */
    private static boolean holds(Object owner, Object model, boolean inLists) throws IllegalAccessException {
        // Walks from the runtime class up to, but not including, Object so fields declared in
        // superclasses are searched too.
        for (Class<?> c = owner.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are shared by all instances and cannot hold this instance's model,
                // so they are skipped.
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Needed because most of these fields are private.
                    field.setAccessible(true);
                    Object value = field.get(owner);
                    // Identity, not equals: the renderer must hold the very model instance passed
                    // in.
                    if (value == model) {
                        return true;
                    }
                    // Lists are searched only one level deep: the recursive call passes false, so
                    // lists inside a list element are not entered.
                    if (inLists && value instanceof List) {
                        for (Object element : (List<?>) value) {
                            if (holds(element, model, false)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Test
    void everyAdapterMakesItsModelFindsItsPartsAndMakesARendererWithIt() throws Exception {
        // Finds the directory of the compiled adapter classes from the class file's URL, which
        // works only when classes load from a directory.
        File dir = new File(ModelAdapter.class.getResource("ModelAdapter.class").toURI()).getParentFile();
        Set<String> noStops = new TreeSet<>();
        int adapters = 0;
        for (String file : dir.list()) {
            // Skips files that are not adapters and nested or anonymous classes, whose names
            // contain "$".
            if (!file.startsWith("ModelAdapter") || file.contains("$")) {
                continue;
            }
            // Turns the file name into a class name by dropping ".class".
            Class<?> c = Class.forName("net.elravan.entity.model." + file.replace(".class", ""));
            if (Modifier.isAbstract(c.getModifiers())) {
                continue;
            }
            // Each concrete adapter needs a no-argument constructor for this call.
            ModelAdapter adapter = (ModelAdapter) c.getDeclaredConstructor().newInstance();
            ++adapters;
            assertNotNull(adapter.getEntityClass());
            ModelBase model = adapter.makeModel();
            boolean stopped = false;
            for (String part : adapter.getModelRendererNames()) {
                try {
                    ModelRenderer renderer = adapter.getModelRenderer(model, part);
                    // A part name may resolve to null, but any box found must belong to the model
                    // the adapter made.
                    assertTrue(renderer == null || model.boxList.contains(renderer), file);
                } catch (NullPointerException e) {
                    stopped = true; // a hidden (null) part name or prefix
                }
            }
            if (!stopped) {
                // substring(12) drops the 12 characters of "ModelAdapter", leaving for example
                // "Horse".
                noStops.add(c.getSimpleName().substring(12));
            }
            // Any adapter given a model without its parts and an empty name returns null instead
            // of throwing.
            assertNull(adapter.getModelRenderer(new ModelBase() {}, ""), file);
            IEntityRenderer renderer = adapter.makeEntityRender(model, 0.42F);
            assertTrue(holds(renderer, model, true), file);
            // The shadow check applies only to renderers that are Render instances, and not to the
            // sheep wool adapter.
            if (renderer instanceof Render && !(adapter instanceof ModelAdapterSheepWool)) {
                assertEquals(0.42F, ((Render) renderer).shadowSize, file);
            }
        }
        // The exact count of concrete adapters, so adding or removing an adapter class changes
        // this number.
        assertEquals(47, adapters);
        // Only these five adapters walk all their part names without a NullPointerException.
        assertEquals(Set.of("HeadSkeleton", "Horse", "Ocelot", "Rabbit", "WitherSkull"), noStops);
    }

    @Test
    void partsNumberedFromOneAreFoundWithinTheirArray() throws Exception {
        ModelGuardian guardian = new ModelGuardian();
        // The spines array is read by reflection.
        ModelRenderer[] spines = (ModelRenderer[]) Reflector.getFieldValue(guardian, Reflector.ModelGuardian_spines);
        ModelAdapterGuardian adapter = new ModelAdapterGuardian();
        // Names count from 1: "1" is spines[0] and "12" is spines[11]; "0", "13" and a non-number
        // give null.
        assertSame(spines[0], adapter.getModelRenderer(guardian, "1"));
        assertSame(spines[11], adapter.getModelRenderer(guardian, "12"));
        assertNull(adapter.getModelRenderer(guardian, "0"));
        assertNull(adapter.getModelRenderer(guardian, "13"));
        assertNull(adapter.getModelRenderer(guardian, "x"));
        ModelSquid squid = new ModelSquid();
        ModelRenderer[] tentacles = (ModelRenderer[]) Reflector.getFieldValue(squid, Reflector.ModelSquid_tentacles);
        // Tentacle "8" is index 7; "9" is past the end of the array and gives null.
        assertSame(tentacles[7], new ModelAdapterSquid().getModelRenderer(squid, "8"));
        assertNull(new ModelAdapterSquid().getModelRenderer(squid, "9"));
    }

    @Test
    void aStockRendererIsLeftAloneAndANewOneTakesTheModel() throws Exception {
        // The chest renderer registered with the dispatcher.
        TileEntitySpecialRenderer stock = TileEntityRendererDispatcher.instance.getSpecialRendererByClass(TileEntityChest.class);
        ModelBase chest = new ModelLargeChest();
        IEntityRenderer renderer = new ModelAdapterChestLarge().makeEntityRender(chest, 0.0F);
        assertNotSame(stock, renderer);
        // The new renderer holds the supplied large chest model, while the registered one keeps
        // its own.
        assertSame(chest, Reflector.getFieldValue(renderer, Reflector.TileEntityChestRenderer_largeChest));
        assertNotSame(chest, Reflector.getFieldValue(stock, Reflector.TileEntityChestRenderer_largeChest));

        ModelSheep1 wool = new ModelSheep1();
        RenderSheep sheep = (RenderSheep) new ModelAdapterSheepWool().makeEntityRender(wool, 0.7F);
        // The adapter builds a new RenderSheep, not the one registered for sheep.
        assertNotSame(GameSession.get().mc().getRenderManager().getEntityRenderMap().get(EntitySheep.class), sheep);
        // Exactly one wool layer, and it is the one holding the supplied model.
        assertEquals(1, sheep.getLayerRenderers().stream().filter(LayerSheepWool.class::isInstance).count());
        assertTrue(sheep.getLayerRenderers().stream().anyMatch(layer -> layer instanceof LayerSheepWool && ((LayerSheepWool) layer).sheepModel == wool));
    }

    @Test
    void customEntityRendererHoldsWhatItIsBuiltWith() {
        ResourceLocation texture = new ResourceLocation("textures/entity/pig.png");
        CustomModelRenderer[] parts = {new CustomModelRenderer()};
        // Each getter returns the value passed to the constructor, the same instance for the
        // texture and the parts array.
        CustomEntityRenderer renderer = new CustomEntityRenderer("pig", "models/pig", texture, parts, 0.7F);
        assertEquals("pig", renderer.getName());
        assertEquals("models/pig", renderer.getBasePath());
        assertSame(texture, renderer.getTextureLocation());
        assertSame(parts, renderer.getCustomModelRenderers());
        assertEquals(0.7F, renderer.getShadowSize());
    }
}
