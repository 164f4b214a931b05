// Stand-in for the game host (not rebuilt): the game object, its start (with the folder resource packs of <game dir>/resourcepacks selected), its command loop (no window), ticks, frames and shutdown.
package net.minecraft.client;

import base.Client;
import base.event.EventManager;
import base.event.impl.ClientTick;
import base.event.impl.KeyEvent;
import base.gui.MainMenu;

import net.elravan.VersionCheckThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.Arrays;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.FolderResourcePack;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Session;

import org.lwjgl.input.Mouse;

public class Minecraft {
    public static final int KEY_ESCAPE = 1;
    private static Minecraft theMinecraft;
    private static int debugFPS;

    public final File mcDataDir;
    public int displayWidth = 1920;
    public int displayHeight = 1080;
    public Session session;
    public GameSettings gameSettings;
    public FontRenderer fontRendererObj;
    public EntityRenderer entityRenderer;
    public GuiIngame ingameGUI;
    public GuiScreen currentScreen;
    public WorldClient theWorld;
    public EntityPlayerSP thePlayer;
    public boolean renderChunksMany = true;
    private boolean actionKeyF3;
    private final Thread mcThread = Thread.currentThread();
    private IntegratedServer theIntegratedServer;
    private final DefaultResourcePack mcDefaultResourcePack = new DefaultResourcePack();
    private final ResourcePackRepository mcResourcePackRepository = new ResourcePackRepository();
    private final IResourceManager mcResourceManager = new SimpleReloadableResourceManager(this.mcDefaultResourcePack,
            this.mcResourcePackRepository);
    private TextureManager renderEngine;
    private RenderItem renderItem;
    private RenderPlayer renderPlayer;
    private final SoundHandler mcSoundHandler = new SoundHandler();
    private RenderManager renderManager;
    private boolean running = true;
    private Integer pendingKey;
    private long fpsWindowStart = System.currentTimeMillis();
    private int framesInWindow;

    public Minecraft(Session session, File gameDir) {
        theMinecraft = this;
        this.session = session;
        this.mcDataDir = gameDir;
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    public static int getDebugFPS() {
        return debugFPS;
    }

    public void startGame() {
        this.mcDataDir.mkdirs();
        this.gameSettings = new GameSettings(this, this.mcDataDir);
        this.selectFolderResourcePacks();
        this.renderEngine = new TextureManager();
        this.fontRendererObj = new FontRenderer();
        this.renderItem = new RenderItem();
        this.entityRenderer = new EntityRenderer(this);
        this.ingameGUI = new GuiIngame(this);
        this.renderManager = new RenderManager();
        this.renderPlayer = new RenderPlayer();
        Client.INSTANCE.startup();
        this.displayGuiScreen(new MainMenu());
        new VersionCheckThread().start();
    }

    private void selectFolderResourcePacks() {
        File[] folders = new File(this.mcDataDir, "resourcepacks").listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                this.mcResourcePackRepository.getSelectedPacks().add(new FolderResourcePack(folder));
            }
        }
    }

    /** Reads one command a line until quit or the end of input, then shuts the game down. */
    public void run(BufferedReader in) throws IOException {
        // Unlike the game, which opens a window and loops on input and rendering, this reads
        // whitespace-split commands from the reader until quit or end of input; a command that
        // throws prints its error, and the loop goes on.
        this.startGame();
        String line;
        while (this.running && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                this.runCommand(line.split("\\s+"));
            } catch (Throwable t) {
                printError(t);
            }
        }
        this.shutdownMinecraftApplet();
    }

    public void run() throws IOException {
        this.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private void runCommand(String[] words) throws IOException {
        switch (words[0]) {
            case "click":
                int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                this.press(Integer.parseInt(words[1]), Integer.parseInt(words[2]), button);
                this.release(Integer.parseInt(words[1]), Integer.parseInt(words[2]), button);
                break;
            case "drag":
                int dragButton = words.length > 5 ? Integer.parseInt(words[5]) : 0;
                // Input events and frames, each going on after an error in the one before, as the loop does with commands.
                this.step(() -> this.press(Integer.parseInt(words[1]), Integer.parseInt(words[2]), dragButton));
                this.step(this::drawFrame);
                this.step(() -> this.moveMouse(Integer.parseInt(words[3]), Integer.parseInt(words[4])));
                this.step(this::drawFrame);
                this.step(() -> this.release(Integer.parseInt(words[3]), Integer.parseInt(words[4]), dragButton));
                this.drawFrame();
                break;
            case "key":
                this.pendingKey = this.keyCodeOf(words[1]);
                break;
            case "tick":
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; ++i) {
                    this.runTick();
                }
                break;
            case "draw":
                this.drawFrame();
                break;
            case "screen":
                this.printScreen();
                break;
            case "quit":
                this.shutdown();
                break;
            default:
                System.out.println("unknown command " + words[0]);
        }
    }

    private interface Step {
        void run() throws IOException;
    }

    private void step(Step step) {
        try {
            step.run();
        } catch (Throwable t) {
            printError(t);
        }
    }

    private int keyCodeOf(String name) {
        if (name.equals("ESCAPE")) {
            return KEY_ESCAPE;
        }
        try {
            Field field = GameSettings.class.getField(name);
            return ((KeyBinding) field.get(this.gameSettings)).getKeyCode();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("no key binding " + name);
        }
    }

    private void moveMouse(int x, int y) {
        int scale = new ScaledResolution(this).getScaleFactor();
        Mouse.setCursorPosition(x * scale, this.displayHeight - y * scale - 1);
    }

    private void press(int x, int y, int button) throws IOException {
        this.moveMouse(x, y);
        Mouse.setButtonDown(button, true);
        if (this.currentScreen != null) {
            this.currentScreen.handleMouseInput(x, y, button, true);
        }
    }

    private void release(int x, int y, int button) throws IOException {
        Mouse.setButtonDown(button, false);
        if (this.currentScreen != null) {
            this.currentScreen.handleMouseInput(x, y, button, false);
        }
    }

    public void runTick() throws IOException {
        if (this.pendingKey != null) {
            int key = this.pendingKey;
            this.pendingKey = null;
            if (this.currentScreen != null) {
                this.currentScreen.handleKeyboardInput(key == KEY_ESCAPE ? '\u001b' : '\0', key);
            } else {
                KeyBinding.onTick(key);
                EventManager.post(new KeyEvent(key));
            }
        }
        if (this.currentScreen != null) {
            this.currentScreen.updateScreen();
        }
        EventManager.post(new ClientTick());
        if (this.thePlayer != null) {
            this.thePlayer.onUpdate();
        }
    }

    public void drawFrame() {
        ScaledResolution resolution = new ScaledResolution(this);
        int mouseX = Mouse.getX() / resolution.getScaleFactor();
        int mouseY = resolution.getScaledHeight() - Mouse.getY() / resolution.getScaleFactor() - 1;
        if (this.theWorld != null) {
            this.entityRenderer.renderWorld(1.0F);
            this.renderPlayer.doRender(this.thePlayer, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
            this.ingameGUI.renderGameOverlay(1.0F);
        }
        if (this.currentScreen != null) {
            this.currentScreen.drawScreen(mouseX, mouseY, 1.0F);
        }
        ++this.entityRenderer.frameCount;
        long now = System.currentTimeMillis();
        ++this.framesInWindow;
        if (now - this.fpsWindowStart >= 1000L) {
            debugFPS = this.framesInWindow;
            this.framesInWindow = 0;
            this.fpsWindowStart = now;
        }
    }

    private void printScreen() {
        if (this.currentScreen == null) {
            System.out.println("screen none" + (this.theWorld != null ? " (in game)" : ""));
            return;
        }
        System.out.println("screen " + this.currentScreen.getClass().getName());
        for (GuiButton button : this.currentScreen.getButtonList()) {
            System.out.println("  button " + button.id + " \"" + button.displayString + "\" at " + button.xPosition + ","
                    + button.yPosition + " size " + button.width + "x" + button.height);
        }
    }

    private static void printError(Throwable t) {
        System.out.println("error " + t.getClass().getName() + ": " + t.getMessage());
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < Math.min(8, trace.length); ++i) {
            System.out.println("  at " + trace[i]);
        }
    }

    public void displayGuiScreen(GuiScreen guiScreenIn) {
        if (this.currentScreen != null) {
            this.currentScreen.onGuiClosed();
        }
        if (guiScreenIn == null && this.theWorld == null) {
            // Only the case with no world is replaced; the game also shows its death screen when a
            // null screen is asked for while the player is dead.
            guiScreenIn = new MainMenu();
        }
        this.currentScreen = guiScreenIn;
        if (guiScreenIn != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            guiScreenIn.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    public void loadWorld(WorldClient world) {
        this.theWorld = world;
        if (world != null) {
            this.thePlayer = new EntityPlayerSP(this, world, this.session);
            world.spawnEntityInWorld(this.thePlayer);
        } else {
            this.thePlayer = null;
            this.theIntegratedServer = null;
        }
    }

    /** Singleplayer: starts the integrated server, whose overworld holds the player too, and loads the client's world. */
    public void launchIntegratedServer() {
        this.theIntegratedServer = new IntegratedServer();
        this.loadWorld(new WorldClient());
        // The same player entity is put straight into the server's world here, while the game
        // connects to its integrated server over a local connection and the server makes its own
        // player entity.
        this.theIntegratedServer.worldServerForDimension(this.theWorld.provider.getDimensionId()).spawnEntityInWorld(this.thePlayer);
    }

    public boolean isIntegratedServerRunning() {
        return this.theIntegratedServer != null;
    }

    public IntegratedServer getIntegratedServer() {
        return this.theIntegratedServer;
    }

    public void shutdown() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void shutdownMinecraftApplet() {
        // This only shuts down the client hook and prints the message; the game's version also
        // unloads the world and sounds, destroys the display and calls System.exit when it has not
        // crashed.
        Client.INSTANCE.shutdown();
        System.out.println("Stopping!");
    }

    public Session getSession() {
        return this.session;
    }

    public TextureManager getTextureManager() {
        return this.renderEngine;
    }

    public RenderItem getRenderItem() {
        return this.renderItem;
    }

    public SoundHandler getSoundHandler() {
        return this.mcSoundHandler;
    }

    public RenderPlayer getRenderPlayer() {
        return this.renderPlayer;
    }

    public RenderManager getRenderManager() {
        return this.renderManager;
    }

    public boolean isCallingFromMinecraftThread() {
        return Thread.currentThread() == this.mcThread;
    }

    public IResourceManager getResourceManager() {
        return this.mcResourceManager;
    }

    public DefaultResourcePack getDefaultResourcePack() {
        return this.mcDefaultResourcePack;
    }

    public ResourcePackRepository getResourcePackRepository() {
        return this.mcResourcePackRepository;
    }

    public Proxy getProxy() {
        // This always gives no proxy; the game gives back the proxy it was configured with at
        // launch.
        return Proxy.NO_PROXY;
    }

    public Entity getRenderViewEntity() {
        // This is always the local player here; the game gives back a separately settable view
        // entity, which can differ from the player.
        return this.thePlayer;
    }
}
