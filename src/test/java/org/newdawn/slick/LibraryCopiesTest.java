/*
 * Checks that the project's own builds of some Slick2D and Forge classes are the ones in use,
 * judged by their results. The SVG test first shows the two Inkscape processors come from another
 * code source than the loader, then expects no figures from a rect-and-path file. The other tests
 * expect the XML demo to throw, capture a stats dump from standard output, and expect the matrix
 * constructor to throw.
 */
package org.newdawn.slick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.vecmath.Matrix4f;

import net.minecraftforge.client.model.TRSRTransformation;

import org.apache.commons.lang3.NotImplementedException;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.svg.Diagram;
import org.newdawn.slick.svg.InkscapeLoader;
import org.newdawn.slick.svg.inkscape.PathProcessor;
import org.newdawn.slick.svg.inkscape.RectProcessor;
import org.newdawn.slick.tests.xml.ObjectParserTest;
import org.newdawn.slick.tests.xml.Stats;
import org.newdawn.slick.util.xml.SlickXMLException;

/** The Slick2D copies over the served slick2d-core, and the Forge copies. */
class LibraryCopiesTest {
    @Test
    void svgWithRectAndPathLoadsNoFigureSinceTheElementNamesAreHidden() throws Exception {
        // The project's copies, not the jar's, are the ones loaded.
        assertNotEquals(InkscapeLoader.class.getProtectionDomain().getCodeSource(), RectProcessor.class.getProtectionDomain().getCodeSource());
        assertNotEquals(InkscapeLoader.class.getProtectionDomain().getCodeSource(), PathProcessor.class.getProtectionDomain().getCodeSource());
        try (InputStream in = LibraryCopiesTest.class.getResourceAsStream("/svg/shapes.svg")) {
            Diagram diagram = InkscapeLoader.load(in, false);
            assertEquals(0, diagram.getFigureCount());
        }
    }

    @Test
    void objectParserTestStopsOnItsHiddenDocumentName() {
        assertThrows(SlickXMLException.class, () -> ObjectParserTest.main(new String[0]));
    }

    @Test
    void statsDumpPrintsTheValuesBetweenHiddenLabels() {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With autoflush on and UTF-8 on both sides, every println reaches the buffer and decodes
        // back unchanged.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            new Stats().dump("hero");
        } finally {
            // Restoring in finally keeps a throwing dump from leaving later tests writing into the
            // buffer.
            System.setOut(console);
        }
        // trim drops the line separator that println adds, so the check holds on any platform.
        assertEquals("heronull0null00.0null0", out.toString(StandardCharsets.UTF_8).trim());
    }

    @Test
    void trsrTransformationIsNotImplemented() {
        Matrix4f identity = new Matrix4f();
        identity.setIdentity();
        assertThrows(NotImplementedException.class, () -> new TRSRTransformation(identity));
        // isInteger is static, so it still runs after the constructor above has thrown.
        assertFalse(TRSRTransformation.isInteger(identity));
    }
}
