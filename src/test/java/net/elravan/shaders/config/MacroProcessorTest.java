package net.elravan.shaders.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MacroProcessorTest {
    /** The lines of the source that come out active (conditional directives never do). */
    private static List<String> active(String... lines) {
        MacroState state = new MacroState();
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            // Every line goes through processLine, inactive ones too, so the state can keep track
            // of the nesting. Only active lines that are not directives are collected.
            if (state.processLine(line) && !MacroState.isMacroLine(line)) {
                out.add(line);
            }
        }
        return out;
    }

    /** Only the active lines of the source come out (the line separator is a hidden string). */
    @Test
    void processKeepsOnlyTheActiveLines() throws Exception {
        String source = "#version 120\n#define SHADOWS\n#ifdef SHADOWS\nshadow();\n#else\nnoShadow();\n#endif\n"
                + "#if 2 > 1\nsoft();\n#endif\nmain();\n";
        // #version and #define lines come through the processing, while the conditional directives
        // and the inactive branch do not.
        String out = MacroProcessor.process(source);
        for (String line : new String[] {"#version 120", "#define SHADOWS", "shadow();", "soft();", "main();"}) {
            assertTrue(out.contains(line), out);
        }
        assertFalse(out.contains("noShadow") || out.contains("#if") || out.contains("#endif"), out);
        // The stream form reads the source in a hidden encoding.
        assertThrows(NullPointerException.class, () -> MacroProcessor.process(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), "final.fsh"));
    }

    /** An inactive block keeps every nested branch out; an #elif chain takes its first true branch only. */
    @Test
    void nestedBlocksAndElifChains() {
        // #ifndef A is false, so its nested #ifdef A stays out even though A is defined. The two
        // #elif 1 branches yield only d, and #ifdef A after #undef A is false.
        assertEquals(List.of("#define A", "b", "d", "#undef A", "f"), active("#define A", "#ifndef A", "a", "#ifdef A", "x", "#else", "y", "#endif",
                "#else", "b", "#endif", "#if 0", "c", "#elif 1", "d", "#elif 1", "e", "#else", "e", "#endif",
                "#undef A", "#if 2 < 1 || 1 < 2", "f", "#endif", "#ifdef A", "g", "#endif"));
        // #define and #undef count only in active branches.
        assertEquals(List.of("#define B 1", "yes"), active("#if 0", "#define A", "#endif", "#define B 1",
                "#ifdef B", "#ifndef A", "yes", "#endif", "#endif"));
    }

    /** Conditions: numbers and comparisons evaluate, one that does not parse is false, an unmatched #endif is ignored. */
    @Test
    void conditionsEvaluateOrFail() {
        // "#if 1 +" does not parse, so x is dropped. The stray #endif after it changes nothing, so
        // c stays active.
        assertEquals(List.of("b", "c"), active("#if (1 + 2) * 2 == 6", "b", "#endif", "#if 1 +", "x", "#endif", "#endif", "c"));
        // Names (macros, "defined") are looked up by MacroExpressionResolver, whose prefix is a hidden string.
        assertThrows(NullPointerException.class, () -> active("#define Q 3", "#if Q > 2", "#endif"));
    }
}
