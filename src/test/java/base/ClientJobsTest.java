/*
 * Drives the client through the shared GameSession: each test sets up the game directly through
 * Minecraft, then sends text commands (screen, click, key, tick, drag, draw) and checks the
 * screens, mod flags and game state they leave behind. Tests that need a world use toTitle and
 * toWorld to leave whatever screen or world an earlier test left open and enter a singleplayer
 * world the same way each time. All tests share one Minecraft and one HudManager, so tests that
 * switch a mod or cosmetic switch it back where later checks depend on it. Quitting and saving are
 * checked in fresh JVMs through runInNewProcess, because quitting would end the shared game.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.cosmetic.CosmeticBoolean;
import base.cosmetic.gui.CapeGui;
import base.cosmetic.gui.HaloGui;
import base.gui.ClientPage;
import base.gui.clickgui.ClickGUI;
import base.gui.clickgui.tab.MovementTab;
import base.gui.clickgui.tab.PvPTab;
import base.gui.clickgui.tab.RenderTab;
import base.gui.hud.HUDConfigScreen;
import base.gui.hud.mod.HudManager;
import base.gui.hud.mod.HudMod;
import base.gui.hud.mod.impl.WDR;
import base.mod.ModManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The base client's jobs, run through Start and the host stand-in's command loop. */
class ClientJobsTest {

    /**
     * GameSession.get starts the program once per JVM and hands the same session to every test
     * instance, so the first test to be created is the one that starts the game.
     */
    private final GameSession game = GameSession.get();
    /**
     * Fetched through the session, which by then has waited for the game to reach its first
     * command read, so the Minecraft instance is already set up.
     */
    private final Minecraft mc = this.game.mc();
    /**
     * The client's HudManager is kept for the whole run, so its mods carry their enabled flags and
     * positions from one test into the next.
     */
    private final HudManager hud = Client.INSTANCE.hudManager;

    /**
     * Declared to throw because GameSession.get, run by the field initialisers, can fail while
     * starting the game.
     */
    ClientJobsTest() throws Exception {
    }

    /**
     * Unloads any world and then closes the screen; with no world loaded the client falls back to
     * its title screen, as the first test's screen output checks.
     */
    private void toTitle() {
        this.mc.loadWorld(null);
        this.mc.displayGuiScreen(null);
    }

    /**
     * From the title screen, the click at 380 270 opens the world list and the one at 400 490
     * enters a world, as the button test shows; the assertion stops the test at once if no player
     * was made.
     */
    private void toWorld() throws Exception {
        this.toTitle();
        this.game.send("click 380 270", "click 400 490");
        assertNotNull(this.mc.thePlayer);
    }

    /**
     * Returns null for the in-game view with no screen open, so assertions can compare the result
     * with null as well as with a screen class.
     */
    private Class<? extends GuiScreen> screen() {
        return this.mc.currentScreen == null ? null : this.mc.currentScreen.getClass();
    }

    /**
     * The screen command prints the open screen's class and its buttons; the title screen must
     * list buttons 1 to 5, and startup must have built the mod manager and config.
     */
    @Test
    void startRunsStartupAndShowsTheTitleScreen() throws Exception {
        this.toTitle();
        String printed = this.game.send("screen");
        assertTrue(printed.contains("screen base.gui.MainMenu"), printed);
        // Each label ends in a space so that, for example, "button 1 " cannot be matched by a
        // longer number such as "button 12".
        for (String button : new String[] {"button 1 ", "button 2 ", "button 3 ", "button 4 ", "button 5 "}) {
            assertTrue(printed.contains(button), printed);
        }
        assertNotNull(Client.INSTANCE.modManager);
        assertNotNull(Client.INSTANCE.config);
    }

    /**
     * Tries each title-screen and ClientPage button in turn, going back to the title screen or
     * showing a new ClientPage before each click, since every click replaces the open screen.
     */
    @Test
    void titleScreenAndClientPageButtonsOpenTheirScreens() throws Exception {
        this.toTitle();
        this.game.send("click 380 270");
        assertEquals(GuiSelectWorld.class, this.screen());
        this.game.send("click 400 490");
        assertNull(this.screen());
        assertEquals("Player", this.mc.thePlayer.getName());
        this.toTitle();
        this.game.send("click 480 270");
        assertEquals(GuiMultiplayer.class, this.screen());
        this.toTitle();
        this.game.send("click 930 20");
        assertEquals(GuiOptions.class, this.screen());
        this.toTitle();
        this.game.send("click 890 20");
        assertEquals(ClientPage.class, this.screen());
        this.game.send("click 270 440");
        assertEquals(GuiOptions.class, this.screen());
        // A new ClientPage is shown directly because the previous click left GuiOptions open, and
        // going through the title screen would cost another click.
        this.mc.displayGuiScreen(new ClientPage());
        this.game.send("click 360 440");
        assertEquals(GuiMultiplayer.class, this.screen());
        this.mc.displayGuiScreen(new ClientPage());
        this.game.send("click 550 440");
        assertEquals(GuiSelectWorld.class, this.screen());
    }

    /**
     * Runs in its own JVM because quitting ends the program, which would also end the game that
     * the other tests share.
     */
    @Test
    void quitOnTheTitleScreenEndsTheProgram() throws Exception {
        File dir = Files.createTempDirectory("quit").toFile();
        String printed = GameSession.runInNewProcess(dir, "click 580 270", "screen");
        assertTrue(printed.contains("Stopping!"), printed);
        // No MainMenu line after the quit click shows that the screen command sent after it was
        // never run.
        assertFalse(printed.contains("screen base.gui.MainMenu"), printed);
    }

    /**
     * A key command takes effect only when the game ticks, so each key is followed by one or more
     * tick commands.
     */
    @Test
    void keyPressesOpenTheHudEditorAndToggleSprintAndFullBright() throws Exception {
        this.toWorld();
        this.game.send("key HUD", "tick");
        assertEquals(HUDConfigScreen.class, this.screen());
        this.game.send("key ESCAPE", "tick");
        assertNull(this.screen());

        ModManager mods = Client.INSTANCE.modManager;
        // The check is made against the state found here, since earlier tests or a loaded config
        // may already have sprint switched on.
        boolean sprintWasOn = mods.toggleSprint.isEnabled();
        this.game.send("key keyBindSprint", "tick", "tick");
        assertEquals(!sprintWasOn, mods.toggleSprint.isEnabled());
        assertEquals(!sprintWasOn, this.mc.thePlayer.isSprinting());

        // Keeping the old gamma lets the second press be checked as restoring exactly that value,
        // not some default.
        float gamma = this.mc.gameSettings.gammaSetting;
        this.game.send("key FULLBRIGHT_MOD", "tick");
        assertEquals(100.0F, this.mc.gameSettings.gammaSetting);
        this.game.send("key FULLBRIGHT_MOD", "tick");
        assertEquals(gamma, this.mc.gameSettings.gammaSetting);
    }

    @Test
    void hudEditorDragsAModAndOpensTheModMenuWdrAndCosmetics() throws Exception {
        this.toWorld();
        this.game.send("key HUD", "tick");
        // The test mod is placed at 5,5 so that a drag starting at 10,10 grabs it; moving the
        // pointer by 100,50 moves the mod to 105,55.
        this.hud.testMod.setPosition(5, 5);
        this.game.send("drag 10 10 110 60");
        assertEquals(105, this.hud.testMod.getX());
        assertEquals(55, this.hud.testMod.getY());
        // A drag that starts at 300,300, away from the mod, must leave it where the first drag put
        // it.
        this.game.send("drag 300 300 400 400");
        assertEquals(105, this.hud.testMod.getX());

        // Each click in the HUD editor opens another screen, so a new HUDConfigScreen is shown
        // before the next click.
        this.game.send("click 470 270");
        assertEquals(ClickGUI.class, this.screen());
        this.mc.displayGuiScreen(new HUDConfigScreen());
        this.game.send("click 560 280");
        assertEquals(WDR.class, this.screen());
        this.mc.displayGuiScreen(new HUDConfigScreen());
        this.game.send("click 400 280");
        assertEquals(CapeGui.class, this.screen());
    }

    @Test
    void modMenuSwitchesModsAndMovesBetweenTabs() throws Exception {
        this.mc.displayGuiScreen(new ClickGUI());
        boolean wasOn = this.hud.testMod.isEnabled();
        // The click at 240 150 hits the first mod button of the open tab; the mod prints its name
        // followed by its new state, such as testModtrue.
        String printed = this.game.send("click 240 150");
        assertEquals(!wasOn, this.hud.testMod.isEnabled());
        assertTrue(printed.contains("testMod" + !wasOn), printed);

        // The clicks along y 75 are the tab buttons. MovementTab is left by showing a new ClickGUI
        // before RenderTab is opened.
        this.game.send("click 270 75");
        assertEquals(PvPTab.class, this.screen());
        this.game.send("click 210 75");
        assertEquals(ClickGUI.class, this.screen());
        this.game.send("click 330 75");
        assertEquals(MovementTab.class, this.screen());
        this.mc.displayGuiScreen(new ClickGUI());
        this.game.send("click 390 75");
        assertEquals(RenderTab.class, this.screen());

        // A resize runs initGui again: each mod button is still there once, so a click switches its mod once.
        HudMod[] first = {this.hud.testMod, this.hud.keystrokes, this.hud.noHurtCam};
        // Each tab screen is paired with the mod whose button comes first on it, at the same spot
        // the earlier click used.
        GuiScreen[] screens = {new ClickGUI(), new PvPTab(), new RenderTab()};
        for (int i = 0; i < screens.length; i++) {
            this.mc.displayGuiScreen(screens[i]);
            // Passing the screen's own width and height changes nothing but runs the button setup
            // a second time.
            screens[i].setWorldAndResolution(this.mc, screens[i].width, screens[i].height);
            boolean on = first[i].isEnabled();
            this.game.send("click 240 150");
            assertEquals(!on, first[i].isEnabled(), screens[i].getClass().getName());
            // Restores the mod's state so that the shared HudManager is left as this loop found
            // it.
            first[i].setEnabled(on);
        }
    }

    @Test
    void overlayDrawsEnabledModsAndNoHurtCamSkipsTheHurtCamera() throws Exception {
        this.toWorld();
        // A diamond helmet in the head slot gives the armour status mod an item to draw.
        this.mc.thePlayer.inventory.armorInventory[3] = new ItemStack(Items.diamond_helmet);
        this.hud.armorStatusMod.setEnabled(false);
        // With the mod switched off, nothing it draws appears in the draw output.
        assertFalse(this.game.send("draw").contains("ArmorStatusMod"));
        this.hud.armorStatusMod.setEnabled(true);
        // The armour line's format is a hidden string (null), so drawing it stops in String.format.
        assertTrue(this.game.send("draw").contains("at base.gui.hud.mod.impl.ArmorStatusMod.renderItem"));
        // Switched off again so that later draws in the shared game do not stop in the same place.
        this.hud.armorStatusMod.setEnabled(false);

        // A positive hurtTime makes the renderer roll the camera when NoHurtCam is off; with
        // NoHurtCam on, the roll stays at 0.
        this.mc.thePlayer.hurtTime = 5;
        this.hud.noHurtCam.setEnabled(false);
        this.game.send("draw");
        assertTrue(this.mc.entityRenderer.hurtCameraRoll != 0.0F);
        this.hud.noHurtCam.setEnabled(true);
        this.game.send("draw");
        assertEquals(0.0F, this.mc.entityRenderer.hurtCameraRoll);
        this.hud.noHurtCam.setEnabled(false);
    }

    @Test
    void cosmeticsSwitchedOnRunTheirLayerAndHaloGuiSwitchesColours() throws Exception {
        this.mc.displayGuiScreen(new CapeGui());
        // The click flips the sky cape flag, so it is checked against the value it had before the
        // click.
        boolean wasOn = CosmeticBoolean.SkyCape();
        this.game.send("click 380 140");
        assertEquals(!wasOn, CosmeticBoolean.SkyCape());
        // The flag is then set directly, so the draw checks below do not depend on the click's
        // result.
        CosmeticBoolean.skyCape = true;
        this.toWorld();
        // Binding null clears the bound texture, so a texture bound after the draw comes from that
        // draw. With the cape off, nothing is bound.
        this.mc.getTextureManager().bindTexture(null);
        this.game.send("draw");
        assertNotNull(this.mc.getTextureManager().getBoundTexture());
        CosmeticBoolean.skyCape = false;
        this.mc.getTextureManager().bindTexture(null);
        this.game.send("draw");
        assertNull(this.mc.getTextureManager().getBoundTexture());

        this.mc.displayGuiScreen(new CapeGui());
        this.game.send("click 380 210");
        assertEquals(HaloGui.class, this.screen());
        // The clicks at x 51 pick a halo colour; each pick sets its own flag and clears the other
        // one.
        this.game.send("click 51 60");
        assertTrue(CosmeticBoolean.haloblue);
        assertFalse(CosmeticBoolean.halogreen);
        this.game.send("click 51 90");
        assertTrue(CosmeticBoolean.halogreen);
        assertFalse(CosmeticBoolean.haloblue);
    }

    /**
     * The first run enters a world, toggles sprint, drags the test mod to 105,55 in the HUD editor
     * and quits. The second run only starts and quits, so the file it leaves holds what was loaded
     * at startup and saved again.
     */
    @Test
    void shutdownSavesTheModsAndTheNextStartLoadsThem() throws Exception {
        File dir = Files.createTempDirectory("config").toFile();
        GameSession.runInNewProcess(dir, "click 380 270", "click 400 490", "key keyBindSprint", "tick", "key HUD",
                "tick", "drag 10 10 110 60", "quit");
        GameSession.runInNewProcess(dir, "quit");
        Properties saved = new Properties();
        try (java.io.Reader reader = Files.newBufferedReader(new File(dir, "mods.properties").toPath())) {
            saved.load(reader);
        }
        // Compared as strings because Properties stores text; 105 and 55 are the position given by
        // the drag in the first run.
        assertEquals("true", saved.getProperty("mod.0.enabled"));
        assertEquals("105", saved.getProperty("hud.0.x"));
        assertEquals("55", saved.getProperty("hud.0.y"));
    }
}
