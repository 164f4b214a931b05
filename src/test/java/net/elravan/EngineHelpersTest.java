/*
 * Each test builds a helper directly, without the running game, and checks its output on small
 * inputs. Only the last test creates the LWJGL display, and it first asserts that none exists, so
 * it relies on nothing else in the JVM having made one.
 */
package net.elravan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.minecraft.util.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.ARBDebugOutput;
import org.lwjgl.opengl.Display;

/** Color fader, item rule order, dynamic lights, animation frames and GL debug output. */
class EngineHelpersTest {
    @Test
    void colorFaderEasesTowardTheNewColor() throws Exception {
        CustomColorFader fader = new CustomColorFader();
        Vec3 first = fader.getColor(1.0D, 1.0D, 1.0D);
        assertEquals(1.0D, first.xCoord);
        // The pause lets time pass, so the next call moves the colour only part of the way toward
        // black.
        Thread.sleep(30L);
        Vec3 next = fader.getColor(0.0D, 0.0D, 0.0D);
        assertTrue(next.xCoord > 0.0D && next.xCoord < 1.0D, "part of the way: " + next.xCoord);
        Thread.sleep(30L);
        // A target within 0.001 of the current colour gets back the very same Vec3 object instead
        // of a new one.
        assertSame(next, fader.getColor(next.xCoord + 0.001D, next.yCoord, next.zCoord), "close enough: kept");
    }

    /**
     * Builds a rule from a weight and a resource path; the sort test relies on the folder and file
     * name in the path to break ties.
     */
    private static CustomItemProperties item(String path, int weight) {
        Properties props = new Properties();
        props.setProperty("weight", String.valueOf(weight));
        return new CustomItemProperties(props, path);
    }

    @Test
    void itemRulesSortByWeightThenFolderThenName() {
        CustomItemProperties light = item("b/sword.properties", 1);
        CustomItemProperties heavy = item("z/axe.properties", 5);
        CustomItemProperties inA = item("a/sword.properties", 1);
        CustomItemProperties bow = item("b/bow.properties", 1);
        List<CustomItemProperties> list = new ArrayList<>(Arrays.asList(light, heavy, inA, bow));
        list.sort(new CustomItemsComparator());
        // The heavier axe (5) comes first. Among weight 1, folder a comes before b, and inside b,
        // bow comes before sword by name.
        assertEquals(Arrays.asList(heavy, inA, bow, light), list);
    }

    @Test
    void dynamicLightsListFollowsTheMap() {
        DynamicLightsMap map = new DynamicLightsMap();
        DynamicLight a = new DynamicLight(null);
        DynamicLight b = new DynamicLight(null);
        map.put(1, a);
        List<DynamicLight> list = map.valueList();
        assertEquals(List.of(a), list);
        map.put(2, b);
        // valueList hands back the same list object after a put, updated in place rather than
        // rebuilt.
        assertSame(list, map.valueList());
        assertEquals(2, list.size());
        assertSame(a, map.remove(1));
        assertEquals(List.of(b), map.valueList());
        map.clear();
        assertEquals(0, map.size());
        assertTrue(map.valueList().isEmpty());
    }

    @Test
    void animationFrameStartsItsCounterAtZero() {
        TextureAnimationFrame frame = new TextureAnimationFrame(3, 40);
        assertEquals(3, frame.index);
        assertEquals(40, frame.duration);
        assertEquals(0, frame.counter);
    }

    @Test
    void glDebugDisplayIsCreatedAndMessagesStopOnHiddenText() throws Exception {
        // No context is current before the display exists.
        assertFalse(Display.isCreated());
        GlDebugHandler.createDisplayDebug();
        assertTrue(Display.isCreated());
        assertTrue(Display.getContextAttribs().isDebug());
        // The debug display must be created with a 24-bit depth buffer.
        assertEquals(24, Display.getPixelFormat().getDepthBits());
        assertTrue(ARBDebugOutput.isEnabled());
        GlDebugHandler handler = assertInstanceOf(GlDebugHandler.class, ARBDebugOutput.getCallback().getHandler());
        // The texts the message is checked against are hidden strings (null).
        assertThrows(NullPointerException.class, () -> handler.handleMessage(33350, 33356, 1, 37190, "buffer"));
    }
}
