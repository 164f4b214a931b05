package net.elravan.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.GuiYesNo;

import org.junit.jupiter.api.Test;

/** Options, Video Settings and the five settings screens, through the command loop. */
class SettingsScreensTest {
    private final GameSession game = GameSession.get();
    private final Minecraft mc = this.game.mc();

    SettingsScreensTest() throws Exception {
    }

    private GuiButton button(int id) {
        // Gives null when the current screen has no button with this id.
        return this.mc.currentScreen.getButtonList().stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    @Test
    void settingsScreensChangeOptionsResetAndSave() throws Exception {
        // Starting with no world and no screen makes the clicks land on the same layout every run.
        this.mc.loadWorld(null);
        this.mc.displayGuiScreen(null);
        // Clicks are screen coordinates sent through the command loop: the first opens Options and
        // the second Video Settings.
        this.game.send("click 930 20", "click 330 185");
        assertEquals(GuiVideoSettings.class, this.mc.currentScreen.getClass());
        // Quality, Details, Performance, Other: each screen's button, then the option clicked there.
        int[][] clicks = {{330, 170, 490}, {490, 170, 330}, {330, 190, 330}, {330, 210, 330}};
        for (int[] click : clicks) {
            this.game.send("click " + click[0] + " " + click[1]);
            // The button under the point is read before the click so that its old label can be
            // compared.
            GuiOptionButtonOF option = (GuiOptionButtonOF) GuiScreenOF.getSelectedButton(click[2], 80, this.mc.currentScreen.getButtonList());
            String before = option.displayString;
            this.game.send("click " + click[2] + " 80");
            String after = this.button(option.id).displayString;
            assertNotEquals(before, after);
            if (click[0] == 490) {
                // Resting on a button asks for its tooltip, whose lines come from Lang, which cannot load.
                String printed = this.game.send("draw");
                // A tooltip appears only after the pointer rests on a button, so the second draw
                // comes after this pause.
                Thread.sleep(800);
                printed += this.game.send("draw");
                assertTrue(printed.contains("at net.elravan.gui.TooltipProviderOptions.getTooltipLines"), printed);
            }
            // This point is Done, which saves the options and goes back to Video Settings.
            this.game.send("click 380 270");
            assertEquals(GuiVideoSettings.class, this.mc.currentScreen.getClass());
            String saved = new String(Files.readAllBytes(new File(this.game.gameDir, "options.txt").toPath()));
            // options.txt stores the option name in lower case, a colon, and the part of the label
            // after ": ".
            assertTrue(saved.contains(option.getOption().name().toLowerCase() + ":" + after.substring(after.indexOf(": ") + 2)));
        }
        // Other: Reset asks; No keeps the options, Yes puts them back to their defaults.
        this.game.send("click 330 210", "click 490 100");
        assertTrue(this.button(65).displayString.endsWith("ON"));
        this.game.send("click 380 230");
        assertEquals(GuiYesNo.class, this.mc.currentScreen.getClass());
        this.game.send("click 490 190");
        // Choosing No leaves button 65 as it was.
        assertTrue(this.button(65).displayString.endsWith("ON"));
        this.game.send("click 380 230", "click 330 190");
        assertTrue(this.mc.currentScreen instanceof GuiOtherSettingsOF);
        // Choosing Yes resets button 65 to its default, OFF.
        assertTrue(this.button(65).displayString.endsWith("OFF"));
        // Animations: its options show and step, but its All ON, All OFF and Done buttons take their labels from Lang.
        String printed = this.game.send("click 380 270", "click 490 190");
        assertTrue(printed.contains("at net.elravan.gui.GuiAnimationSettingsOF.initGui"), printed);
        assertEquals(18, this.mc.currentScreen.getButtonList().size());
        String before = this.button(0).displayString;
        this.game.send("click 330 80");
        assertNotEquals(before, this.button(0).displayString);
    }
}
