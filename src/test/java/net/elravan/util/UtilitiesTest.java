/*
 * Tests the general helpers: the array cache, the compacting list, the int array, read-only
 * iterators, the lock counter, the int counter and JSON reading. Other checks need the running
 * game from GameSession. These cover key conflict fixing, frame events counted in draw commands,
 * and lookups on the integrated server after clicks start a singleplayer world. The world is
 * unloaded again after those lookups, and the sprint key is put back, because later tests share
 * the same game.
 */
package net.elravan.util;

import static org.junit.jupiter.api.Assertions.*;

import base.GameSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

class UtilitiesTest {
    @Test
    void utilities() throws Exception {
        // A freed array is reused for any request it is large enough for, so the 8-element array
        // serves a request for 4.
        ArrayCache cache = new ArrayCache(int.class, 2);
        int[] ints = (int[]) cache.allocate(8);
        cache.free(ints);
        assertSame(ints, cache.allocate(4));
        // Six elements with nulls at 0, 2, 3 and 5 leave e1 and e4 valid: 2 of 6, which is few
        // enough for compact to drop the nulls.
        CompactArrayList compact = list(6, 0, 2, 3, 5);
        compact.compact();
        assertEquals(2, compact.size());
        IntArray intArray = new IntArray(4);
        intArray.put(5);
        intArray.put(new int[] {6, 7});
        // One single put and one put of two values give a limit of 3, and index 2 holds 7.
        assertEquals(3, intArray.getLimit());
        assertEquals(7, intArray.get(2));
        StringBuilder read = new StringBuilder();
        for (Iterator<Object> it = IteratorCache.getReadOnly(Arrays.asList((Object) "a", "b")); it.hasNext();) {
            read.append(it.next());
        }
        assertEquals("ab", read.toString());
        LockCounter lock = new LockCounter();
        // On a fresh counter, both the first lock and the last unlock report true.
        assertTrue(lock.lock());
        assertTrue(lock.unlock());
        CounterInt counter = new CounterInt(5);
        // nextValue returns the current value, then adds one.
        assertEquals(5, counter.nextValue());
        assertEquals(6, counter.getValue());
        JsonObject json = JsonParser.parseString("{\"size\":[1,2,3],\"f\":1.5}").getAsJsonObject();
        assertArrayEquals(new int[] {1, 2, 3}, Json.parseIntArray(json.get("size"), 3));
        assertEquals(1.5F, Json.getFloat(json, "f", 0F));

        GameSession game = GameSession.get();
        Minecraft mc = game.mc();
        GameSettings gs = mc.gameSettings;
        int sprintKey = gs.keyBindSprint.getKeyCode();
        gs.keyBindSprint.setKeyCode(gs.HUD.getKeyCode());
        KeyUtils.fixKeyConflicts(gs.keyBindings, new KeyBinding[] {gs.HUD});
        assertEquals(0, gs.keyBindSprint.getKeyCode());
        assertEquals(54, gs.HUD.getKeyCode());
        gs.keyBindSprint.setKeyCode(sprintKey);
        // The first query is active. After one draw, the same event is no longer active within its
        // 2 frames.
        assertTrue(FrameEvent.isActive("job", 2));
        game.send("draw");
        assertFalse(FrameEvent.isActive("job", 2));

        mc.loadWorld(null);
        mc.displayGuiScreen(null);
        // These clicks start a singleplayer world, which gives the integrated server a world to
        // look up.
        game.send("click 380 270", "click 400 490");
        assertNotNull(IntegratedServerUtils.getWorldServer());
        assertSame(mc.thePlayer, IntegratedServerUtils.getEntity(mc.thePlayer.getUniqueID()));
        BlockPos pos = new BlockPos(20, 64, -5);
        TileEntity tile = new TileEntity();
        // Chunk (1, -1) holds block (20, 64, -5), because 20 >> 4 = 1 and -5 >> 4 = -1.
        IntegratedServerUtils.getWorldServer().getChunkProvider().provideChunk(1, -1).addTileEntity(pos, tile);
        assertSame(tile, IntegratedServerUtils.getTileEntity(pos));
        mc.loadWorld(null);
        mc.displayGuiScreen(null);

        Properties props = new Properties();
        props.setProperty("w", "2.5");
        assertEquals(2.5F, FontUtils.readFloat(props, "w", 1F));
        ResourceLocation font = new ResourceLocation("textures/font/ascii.png");
        // The ascii font location comes back as the same object.
        assertSame(font, FontUtils.getHdFontLocation(font));
    }

    @Test
    void compactionDropsNullsOnlyWhenFewEnoughAreValid() {
        // Five valid of six is too many for compaction, and one valid of two also keeps the size
        // at 2.
        CompactArrayList kept = list(6, 0);
        kept.compact();
        assertEquals(6, kept.size());
        CompactArrayList small = list(2, 0);
        small.compact();
        assertEquals(2, small.size());
        CompactArrayList dropped = list(6, 0, 2, 3, 5);
        assertEquals(2, dropped.getCountValid());
        dropped.compact();
        assertEquals(Arrays.asList("e1", "e4"), Arrays.asList(dropped.get(0), dropped.get(1)));
        // Setting a valid element to null and removing the other valid one each lower the valid
        // count, bringing it to 0.
        dropped.set(0, null);
        dropped.remove(1);
        assertEquals(0, dropped.getCountValid());
    }

    @Test
    void arrayCacheReusesOnlyBigEnoughArraysOfItsType() {
        // The small array is too short for a request of 4, so a new array comes back. An array of
        // another element type is refused on free.
        ArrayCache cache = new ArrayCache(int.class, 1);
        int[] small = (int[]) cache.allocate(2);
        cache.free(small);
        cache.free(new int[8]);
        assertNotSame(small, cache.allocate(4));
        assertThrows(IllegalArgumentException.class, () -> cache.free(new String[1]));
    }

    @Test
    void jsonArraysMustHaveTheRequiredSize() {
        JsonElement array = JsonParser.parseString("[0.5,2]");
        assertArrayEquals(new float[] {0.5F, 2F}, Json.parseFloatArray(array, 2));
        // The size must match exactly: a two-element array fails for size 3, and also for an int
        // array of size 1.
        assertThrows(JsonParseException.class, () -> Json.parseFloatArray(array, 3));
        assertThrows(JsonParseException.class, () -> Json.parseIntArray(array, 1));
        int[] def = {9};
        // A null element returns the given default array itself, and a missing key returns the
        // given default.
        assertSame(def, Json.parseIntArray(null, 1, def));
        JsonObject obj = new JsonObject();
        assertEquals("d", Json.getString(obj, "x", "d"));
        assertTrue(Json.getBoolean(obj, "x", true));
    }

    @Test
    void nestedLocksReportOnlyTheOuterLockAndUnlock() {
        // Only the outer lock and the final unlock report true. An extra unlock reports false and
        // leaves the count at 0, not below it.
        LockCounter lock = new LockCounter();
        assertTrue(lock.lock());
        assertFalse(lock.lock());
        assertFalse(lock.unlock());
        assertTrue(lock.isLocked());
        assertTrue(lock.unlock());
        assertFalse(lock.unlock());
        assertEquals(0, lock.getLockCount());
    }

    @Test
    void readOnlyIteratorsEndWithNullAndRefuseRemoval() {
        Iterator<Object> it = IteratorCache.getReadOnly(Arrays.asList((Object) "x"));
        assertEquals("x", it.next());
        // Past the end, next returns null instead of throwing.
        assertNull(it.next());
        assertFalse(it.hasNext());
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertFalse(IteratorCache.getReadOnly(Arrays.asList()).hasNext());
    }

    @Test
    void frameEventsFireAgainAfterTheirFrames() throws Exception {
        GameSession game = GameSession.get();
        // After two draws the event is still inactive within its 3 frames. The third draw makes it
        // active again.
        assertTrue(FrameEvent.isActive("rule", 3));
        game.send("draw", "draw");
        assertFalse(FrameEvent.isActive("rule", 3));
        game.send("draw");
        assertTrue(FrameEvent.isActive("rule", 3));
    }

    @Test
    void integratedServerUtilsNeedASingleplayerWorld() throws Exception {
        // With no world loaded, each server lookup gives null.
        GameSession.get().mc().loadWorld(null);
        assertNull(IntegratedServerUtils.getWorldServer());
        assertNull(IntegratedServerUtils.getEntity(UUID.randomUUID()));
        assertNull(IntegratedServerUtils.getTileEntity(new BlockPos(0, 0, 0)));
    }

    private static CompactArrayList list(int count, int... nulls) {
        CompactArrayList list = new CompactArrayList(2, 0.5F);
        for (int i = 0; i < count; ++i) {
            list.add("e" + i);
        }
        for (int i : nulls) {
            list.set(i, null);
        }
        return list;
    }
}
