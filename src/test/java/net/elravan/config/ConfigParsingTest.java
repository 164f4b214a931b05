/*
 * Checks the small types the config loader builds from text: integer ranges and range lists, block
 * and metadata matchers, name lookups for enchantments, items and entity classes, and OpenGL
 * version packing. Each test builds its objects directly, with no state shared between tests.
 */
package net.elravan.config;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

class ConfigParsingTest {
    @Test
    void configParsingHelpers() {
        RangeListInt list = new RangeListInt(new RangeInt(1, 2));
        // RangeInt(20, 10) is kept as 10..20, so 15 falls in the second range and 5 in neither.
        list.addRange(new RangeInt(20, 10));
        assertEquals(2, list.getCountRanges());
        assertTrue(list.isInRange(15));
        assertFalse(list.isInRange(5));
        // The first matcher allows only metadata 2 and 3 of block 1; the one built from an id
        // alone allows any metadata of block 5.
        MatchBlock[] blocks = {new MatchBlock(1, new int[] {2, 3}), new MatchBlock(5)};
        assertTrue(Matches.block(1, 3, blocks));
        assertTrue(Matches.block(new BlockStateBase(5, 9), blocks));
        assertFalse(Matches.blockId(6, blocks));
        assertEquals(16, new ParserEnchantmentId().parse("sharpness", -1));
        assertSame(Items.arrow, new ItemLocator().getObject(new ResourceLocation("arrow")));
        assertSame(EntityPig.class, new EntityClassLocator().getObject(new ResourceLocation("pig")));
        // toInt packs the parts as digits: 3.3 gives 330.
        assertEquals(330, new GlVersion(3, 3).toInt());
    }

    @Test
    void rangesIncludeBothEndsInEitherOrder() {
        RangeInt range = new RangeInt(9, 3);
        assertEquals(3, range.getMin());
        assertEquals(9, range.getMax());
        assertFalse(range.isInRange(2));
        assertTrue(range.isInRange(3));
        assertTrue(range.isInRange(9));
        assertFalse(range.isInRange(10));
        // A list with no ranges matches no value.
        RangeListInt empty = new RangeListInt();
        assertFalse(empty.isInRange(0));
        empty.addRange(range);
        assertSame(range, empty.getRange(0));
        assertTrue(empty.isInRange(4));
    }

    @Test
    void metadataListsRestrictOnlyWhenGiven() {
        // A null metadata array puts no restriction on metadata; a given array must contain the
        // value, and 7 is not in {1, 4}.
        assertTrue(Matches.metadata(7, null));
        assertFalse(Matches.metadata(7, new int[] {1, 4}));
        // A null block array likewise matches any block.
        assertTrue(Matches.block(9, 0, null));
        MatchBlock one = new MatchBlock(4, 2);
        assertTrue(one.matches(4, 2));
        assertFalse(one.matches(4, 3));
        assertFalse(one.matches(new BlockStateBase(3, 2)));
    }

    @Test
    void unknownNamesGiveTheDefaultOrNull() {
        assertEquals(-1, new ParserEnchantmentId().parse("nothing", -1));
        assertNull(new ItemLocator().getObject(new ResourceLocation("stone")));
        // A name with the namespace and capital letters still finds its entity class.
        assertSame(EntityCreeper.class, new EntityClassLocator().getObject(new ResourceLocation("minecraft:Creeper")));
        assertNull(new EntityClassLocator().getObject(new ResourceLocation("dragon")));
    }

    @Test
    void glVersionToIntHandlesPartsAboveNine() {
        assertEquals(210, new GlVersion(2, 1).toInt());
        assertEquals(121, new GlVersion(1, 2, 1).toInt());
        // The parts are weighted 100, 10 and 1 with no carry limit: 4, 10 gives 400 + 100 = 410,
        // and 1, 1, 12 gives 100 + 10 + 12 = 119.
        assertEquals(410, new GlVersion(4, 10).toInt());
        assertEquals(119, new GlVersion(1, 1, 12).toInt());
    }
}
