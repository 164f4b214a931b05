/*
 * Tests shader options read from shader source lines: switch and variable options stepping through
 * their values, and the expression resolver that exposes them by name. It also checks profile
 * matching and detection, the option screens and buttons, and the settings properties that cycle
 * through default, true and false, or fast, fancy and off. JUnit builds a new test instance for
 * each method, so option values changed in one test do not carry into the next.
 */
package net.elravan.shaders.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elravan.expr.ExpressionParser;
import net.elravan.expr.IExpressionBool;
import net.elravan.shaders.ShaderUtils;
import net.elravan.shaders.gui.GuiButtonShaderOption;
import net.elravan.shaders.gui.GuiSliderShaderOption;

import org.junit.jupiter.api.Test;

class ShaderOptionsTest {
    /**
     * The switch starts at "true". The variable's values come from its default "2" followed by the
     * listed "[1 4]".
     */
    private final ShaderOption shadow = new ShaderOptionSwitchConst("SHADOW", "Soft shadows", "true", "/shaders/final.fsh");
    private final ShaderOption quality = new ShaderOptionVariableConst("QUALITY", "float", "Quality",
            "2", ShaderOptionVariable.parseValues("2", "[1 4]"), "/shaders/final.fsh");

    /** Options of shader source lines, their values, resolver, profiles, screens and buttons. */
    @Test
    void shaderOptionsStepResolveMatchProfilesAndDriveButtons() throws Exception {
        // The const-line pattern is a hidden string (blank), so no source line parses.
        assertNull(ShaderOptionSwitchConst.parseOption("const bool SHADOW = true; // Soft shadows", "/shaders/final.fsh"));
        assertNull(ShaderOptionVariableConst.parseOption("const float QUALITY = 2.0; // Quality [1.0 2.0 4.0]", "/shaders/final.fsh"));
        // A switch flips from true to false, and it counts as changed because it now differs from
        // its default.
        this.shadow.nextValue();
        assertEquals("false", this.shadow.getValue());
        assertTrue(this.shadow.isChanged());
        // The resolver lets expressions name options directly. SHADOW now evaluates false, so its
        // negation combined with true evaluates true.
        ExpressionParser parser = new ExpressionParser(new ShaderOptionResolver(new ShaderOption[] {this.shadow, this.quality}));
        assertFalse(((IExpressionBool) parser.parse("SHADOW")).eval());
        assertTrue(((IExpressionBool) parser.parse("!SHADOW && true")).eval());
        ShaderProfile low = new ShaderProfile("low");
        low.addOptionValue("SHADOW", "false");
        low.addOptionValue("QUALITY", "2");
        assertTrue(ShaderUtils.matchProfile(low, new ShaderOption[] {this.shadow, this.quality}, false));
        // The same profile fails the match when the third argument is true.
        assertFalse(ShaderUtils.matchProfile(low, new ShaderOption[] {this.shadow, this.quality}, true));
        ShaderProfile high = new ShaderProfile("high");
        high.addOptionValue("SHADOW", "true");
        // high needs SHADOW true and fails, so low is returned. Its QUALITY entry is not checked
        // because only SHADOW is passed as an option.
        assertSame(low, ShaderUtils.detectProfile(new ShaderProfile[] {high, low}, new ShaderOption[] {this.shadow}, false));
        this.shadow.resetValue();
        assertFalse(this.shadow.isChanged());
        // Option names are looked up under keys that start with hidden strings.
        assertThrows(NullPointerException.class, () -> new ShaderOptionScreen("MAIN").getNameText());
        assertEquals("rest", new ShaderOptionRest("rest").getName());
        PropertyDefaultTrueFalse light = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
        assertTrue(light.isDefault());
        // An empty stored text is accepted, and the property then reports true.
        assertTrue(light.setPropertyValue(""));
        assertTrue(light.isTrue());
        PropertyDefaultFastFancyOff fog = new PropertyDefaultFastFancyOff("fog", "Fog", 0);
        // From index 0, one step puts fog at fast.
        fog.nextValue();
        assertTrue(fog.isFast());
        assertTrue(new GuiButtonShaderOption(1, 0, 0, 150, 20, this.shadow, "SHADOW").isSwitchable());
        assertThrows(NullPointerException.class, () -> new GuiSliderShaderOption(2, 0, 0, 150, 20, this.quality, ""));
    }

    /** Next and previous go round the values both ways; a value outside the list is refused. */
    @Test
    void valuesStepRoundAndRefuseUnknownOnes() {
        // The default comes first, followed by the listed values, so stepping goes 2 → 1 → 4 and
        // then wraps back to 2.
        assertArrayEquals(new String[] {"2", "1", "4"}, this.quality.getValues());
        this.quality.nextValue();
        this.quality.nextValue();
        assertEquals("4", this.quality.getValue());
        this.quality.nextValue();
        assertEquals("2", this.quality.getValue());
        this.quality.prevValue();
        assertEquals("4", this.quality.getValue());
        // "3" is not among the values, so the call returns false and leaves "4" in place.
        assertFalse(this.quality.setValue("3"));
        assertEquals("4", this.quality.getValue());
        // Index 2 of three values normalizes to 2 / 2 = 1.0. Setting 0.3 gives 0.3 × 2 = 0.6,
        // which lands on index 1, the value "1".
        assertEquals(1.0F, this.quality.getIndexNormalized());
        this.quality.setIndexNormalized(0.3F);
        assertEquals("1", this.quality.getValue());
        // Without a range, the only value is the default.
        assertArrayEquals(new String[] {"3"}, ShaderOptionVariable.parseValues("3", null));
    }

    /** The settings' properties: a stored text sets the value, an unknown one falls back to the default. */
    @Test
    void propertiesTakeStoredTextsAndStepRound() {
        // Starting from index 0, the cycle runs default → true → false. Two steps reach false.
        PropertyDefaultTrueFalse light = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
        light.nextValue();
        light.nextValue();
        assertTrue(light.isFalse());
        // An unknown text is refused and the property falls back to its default. prev then wraps
        // from default back to false.
        assertFalse(light.setPropertyValue("unknown"));
        assertTrue(light.isDefault());
        light.prevValue();
        assertTrue(light.isFalse());
        // Index 3 lies outside the three values, so the constructor throws.
        assertThrows(IllegalArgumentException.class, () -> new PropertyDefaultTrueFalse("x", "X", 3));
    }
}
