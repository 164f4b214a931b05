/*
 * Checks that the GL alpha and blend state holders carry their settings over through setState, and
 * that VboRange objects linked into a LinkedList see their neighbours through their nodes.
 */
package net.elravan.render;

import static org.junit.jupiter.api.Assertions.*;

import net.elravan.util.LinkedList;
import org.junit.jupiter.api.Test;

class RenderStateTest {
    @Test
    void glStatesAndVboRanges() {
        GlAlphaState alpha = new GlAlphaState();
        assertFalse(alpha.isEnabled());
        alpha.setEnabled();
        alpha.setFuncRef(516, 0.1F);
        GlAlphaState alphaCopy = new GlAlphaState(false);
        alphaCopy.setState(alpha);
        assertTrue(alphaCopy.isEnabled());
        assertEquals(516, alphaCopy.getFunc());
        assertEquals(0.1F, alphaCopy.getRef());
        GlBlendState blend = new GlBlendState();
        // A new blend state starts with the factors 1 and 0.
        assertEquals(1, blend.getSrcFactor());
        assertEquals(0, blend.getDstFactor());
        blend.setEnabled();
        blend.setFactors(770, 771, 1, 0);
        GlBlendState blendCopy = new GlBlendState(false);
        blendCopy.setState(blend);
        assertTrue(blendCopy.isEnabled());
        assertEquals(1, blendCopy.getSrcFactorAlpha());
        assertTrue(blendCopy.isSeparate());
        blendCopy.setFactors(770, 771);
        assertFalse(blendCopy.isSeparate());

        LinkedList<VboRange> list = new LinkedList<>();
        VboRange r1 = range(0, 10);
        VboRange r2 = range(10, 5);
        VboRange r3 = range(15, 20);
        // r3 is appended before r2 is inserted after r1, so the final order is r1, r2, r3.
        list.addLast(r1.getNode());
        list.addLast(r3.getNode());
        list.addAfter(r1.getNode(), r2.getNode());
        assertSame(r1, r2.getPrev());
        assertSame(r3, r2.getNext());
        assertNull(r1.getPrev());
        // The next position is position plus size: 15 + 20 = 35.
        assertEquals(35, r3.getPositionNext());
        // Removing the middle node relinks r1 and r3 directly to each other.
        list.remove(r2.getNode());
        assertSame(r3, r1.getNext());
        assertSame(r1, r3.getPrev());
    }

    private static VboRange range(int position, int size) {
        VboRange range = new VboRange();
        range.setPosition(position);
        range.setSize(size);
        return range;
    }
}
