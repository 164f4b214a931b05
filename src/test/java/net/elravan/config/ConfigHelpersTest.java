/*
 * Checks the static helpers of Config that other code relies on: lenient number and boolean
 * parsing with defaults, array growth that keeps the runtime element type, release-string
 * comparison, stream reading, position-seeded randoms and resource lookup through the selected
 * resource packs. Most tests are plain static calls. The last one starts the shared game session
 * and adds a pack to the repository's selected list for the length of the test.
 */
package net.elravan.config;

import static org.junit.jupiter.api.Assertions.*;

import base.GameSession;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.src.Config;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

/** The rules of net.minecraft.src.Config that the engine add-ons rest on. */
class ConfigHelpersTest {
    @Test
    void lenientParsingFallsBackToTheDefault() {
        // parseInt trims its input, so " 12 " gives 12, while text with a non-digit such as "1x"
        // and a null both give the default.
        assertEquals(12, Config.parseInt(" 12 ", -1));
        assertEquals(-1, Config.parseInt("1x", -1));
        assertEquals(-1, Config.parseInt(null, -1));
        assertEquals(0.5F, Config.parseFloat("0.5", 2F));
        assertEquals(2F, Config.parseFloat("", 2F));
        // Matching is case-insensitive after trimming; any other word, such as "maybe", returns
        // the default.
        assertFalse(Config.parseBoolean(" FALSE ", true));
        assertTrue(Config.parseBoolean("maybe", true));
        // Each character of the delimiter string is a separator and empty tokens are dropped, so "
        // a,, b" split on ", " gives only "a" and "b".
        assertArrayEquals(new String[] {"a", "b"}, Config.tokenize(" a,, b", ", "));
        // limit clamps into [min, max]: 3.0 becomes 1.0 and -1.0 becomes 0.0.
        assertEquals(1.0D, Config.limit(3.0D, 0.0D, 1.0D));
        assertEquals(0.0F, Config.limit(-1.0F, 0.0F, 1.0F));
    }

    @Test
    void addedArraysKeepTheElementType() {
        // The cast works only because the grown array is created with the component type of the
        // array passed in, not as Object[].
        RangeInt[] ranges = (RangeInt[]) Config.addObjectToArray(new RangeInt[0], new RangeInt(1, 2));
        assertEquals(1, ranges.length);
        String[] names = (String[]) Config.addObjectsToArray(new String[] {"a"}, new Object[] {"b", "c"});
        assertArrayEquals(new String[] {"a", "b", "c"}, names);
        assertEquals("a, b, c", Config.arrayToString(names));
        assertArrayEquals(new int[] {4, 5}, Config.toPrimitive(new Integer[] {4, 5}));
        // Storing an Integer into the grown String array fails, which shows the new array is typed
        // from the old one.
        assertThrows(ArrayStoreException.class, () -> Config.addObjectToArray(new String[0], 1));
    }

    @Test
    void releasesCompareByNumberAndLetterParts() {
        // Number parts compare as numbers: 10 > 9, although "10" sorts before "9" as text.
        assertTrue(Config.compareRelease("L10", "L9") > 0);
        // Letter parts decide first: L comes before M whatever digits follow.
        assertTrue(Config.compareRelease("L9", "M1") < 0);
        // An extra part makes a release newer: 1.8.9 ranks after 1.8.
        assertTrue(Config.compareRelease("1.8.9", "1.8") > 0);
        // Underscores and letter case are ignored, so "a_1" and "A1" are equal.
        assertEquals(0, Config.compareRelease("a_1", "A1"));
        // A null release ranks below any release.
        assertTrue(Config.compareRelease("1", null) > 0);
    }

    @Test
    void streamsAreReadToTheEnd() throws IOException {
        byte[] bytes = "one\r\ntwo".getBytes(StandardCharsets.UTF_8);
        assertEquals("one\ntwo", Config.readInputStream(new ByteArrayInputStream(bytes)));
        assertArrayEquals(bytes, Config.readAll(new ByteArrayInputStream(bytes)));
    }

    @Test
    void randomDependsOnlyOnPositionAndValue() {
        // The result is non-negative and the same for the same position and value; changing the
        // value from 4 to 5 changes it.
        int r = Config.getRandom(new BlockPos(1, 2, 3), 4);
        assertTrue(r >= 0);
        assertEquals(r, Config.getRandom(new BlockPos(1, 2, 3), 4));
        assertNotEquals(r, Config.getRandom(new BlockPos(1, 2, 3), 5));
    }

    @Test
    void resourcesComeFromTheSelectedPacks() throws Exception {
        // Starts the shared game so getMinecraft and the resource manager exist.
        GameSession.get();
        ResourceLocation loc = new ResourceLocation("test", "a.txt");
        List<IResourcePack> packs = Config.getMinecraft().getResourcePackRepository().getSelectedPacks();
        // The stub serves the byte 7 for any location but reports only loc as existing, so the
        // lookups must ask resourceExists before reading.
        IResourcePack pack = new IResourcePack() {
            public InputStream getInputStream(ResourceLocation l) {
                return new ByteArrayInputStream(new byte[] {7});
            }

            public boolean resourceExists(ResourceLocation l) {
                return l.equals(loc);
            }

            public String getPackName() {
                return "test";
            }
        };
        packs.add(pack);
        try {
            // The added pack appears last in getResourcePacks, at the same index as in the
            // selected list.
            assertSame(pack, Config.getResourcePacks()[packs.size() - 1]);
            assertTrue(Config.hasResource(Config.getResourceManager(), loc));
            assertEquals(7, Config.getResourceStream(Config.getResourceManager(), loc).read());
            ResourceLocation other = new ResourceLocation("test", "b.txt");
            assertFalse(Config.hasResource(Config.getResourceManager(), other));
            // With no pack holding the location, getResourceStream throws FileNotFoundException
            // rather than returning null.
            assertThrows(FileNotFoundException.class, () -> Config.getResourceStream(Config.getResourceManager(), other));
        } finally {
            // Removing the pack in finally leaves the shared session's pack list as it was, even
            // when an assertion fails.
            packs.remove(pack);
        }
        // The test runs on the JUnit thread, not the game's thread.
        assertFalse(Config.isMinecraftThread());
    }
}
