/*
 * Drives the running game through GameSession's command loop. Clicks at screen coordinates open
 * the shaders screen from a state with no world and no screen, and a button there cycles the
 * antialiasing level. Draw commands render the tooltip, and the Done button returns to Video
 * Settings. The coordinates depend on the current layout of each screen.
 */
package net.elravan.shaders.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import net.elravan.shaders.Shaders;
import net.elravan.shaders.config.EnumShaderOption;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiVideoSettings;

import org.junit.jupiter.api.Test;

/** Video Settings, then the shaders screen, through the command loop. */
class ShadersScreenTest {
    private final GameSession game = GameSession.get();
    private final Minecraft mc = this.game.mc();

    ShadersScreenTest() throws Exception {
    }

    @Test
    void shaderSettingButtonsShowAndCycleTheirValues() throws Exception {
        this.mc.loadWorld(null);
        this.mc.displayGuiScreen(null);
        // The text printed while the three clicks run is kept, so the stack trace from building
        // the screen can be checked below.
        String printed = this.game.send("click 930 20", "click 330 185", "click 490 210");
        assertEquals(GuiShaders.class, this.mc.currentScreen.getClass());
        // The screen stops at OLD_HAND_LIGHT, whose label comes from Lang: Done, download and the seven settings before it.
        assertTrue(printed.contains("at net.elravan.shaders.config.PropertyDefaultTrueFalse.getUserValue"), printed);
        assertEquals(9, this.mc.currentScreen.getButtonList().size());
        GuiButton aa = this.mc.currentScreen.getButtonList().get(2);
        assertEquals(EnumShaderOption.ANTIALIASING, ((GuiButtonEnumShaderOption) aa).getEnumShaderOption());
        int level = Shaders.configAntialiasingLevel;
        // Each click raises the level by 2 and wraps from 4 back to 0, for example 2 → 4 and 4 →
        // 0.
        this.game.send("click 330 35");
        assertEquals(level == 4 ? 0 : level + 2, Shaders.configAntialiasingLevel);
        assertTrue(aa.displayString.endsWith(GuiShaders.toStringAa(Shaders.configAntialiasingLevel)));
        // The extra argument 1 makes the same click step back, which returns the level to its
        // starting value.
        this.game.send("click 330 35 1");
        assertEquals(level, Shaders.configAntialiasingLevel);
        // The tooltip's lines come from Lang too.
        printed = this.game.send("draw");
        // The pause between the two draws lets hover time build up before the tooltip is drawn.
        Thread.sleep(800);
        printed += this.game.send("draw");
        assertTrue(printed.contains("at net.elravan.gui.TooltipProviderEnumShaderOptions.getTooltipLines"), printed);
        // The Done button leads back to Video Settings.
        this.game.send("click 400 515");
        assertEquals(GuiVideoSettings.class, this.mc.currentScreen.getClass());
    }
}
