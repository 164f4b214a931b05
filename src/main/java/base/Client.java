/*
 * Holds the single client object that ties the mod, HUD, event, config and presence subsystems
 * together and reacts to key presses on ClientTick events. Its name and version text come from a
 * string table filled in the static block. startup must run before onTick or shutdown, because it
 * creates the managers, config and presence objects those methods use and registers the object for
 * events. shutdown saves the config, unregisters the object and stops presence.
 */
package base;

import static java.nio.charset.StandardCharsets.UTF_8;

import base.discord.DiscordRP;
import base.event.EventManager;
import base.event.EventTarget;
import base.event.impl.ClientTick;
import base.gui.hud.HUDConfigScreen;
import base.gui.hud.mod.HudManager;
import base.mod.ModManager;
import base.util.SessionChanger;
import base.util.config.Config;
import base.util.font.FontUtil;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.Display;

public class Client {

  private static String[] decryptedStrings;
  public String VERSION;
  public DiscordRP discordRP;
  /**
   * An instance field, so it is read only when INSTANCE is built, after the static block has
   * filled the table.
   */
  public String NAME = decryptedStrings[intConstants[0]];

  /**
   * Slots 0 to 8 are set, evaluating to 0 to 8 in order. Slot 8 is both the string table length
   * and the DES key length, and slot 2 (value 2) doubles as Cipher.DECRYPT_MODE.
   */
  private static int[] intConstants = new int[9];

  static {
    initIntConstants();
    initStrings();
  }

  /**
   * Must stay below the static block: static initializers run in text order, and building the
   * instance earlier would make NAME and the constructor read still-null tables.
   */
  public static Client INSTANCE = new Client();
  public String NAMEVER;
  public Minecraft mc;

  public ModManager modManager;
  public EventManager eventManager;
  public HudManager hudManager;
  public Config config;

  public Client() {

    this.VERSION = decryptedStrings[intConstants[1]];

    // NAME, string 2 and VERSION joined; reused in the startup and shutdown log lines.
    this.NAMEVER = (this.NAME + decryptedStrings[intConstants[2]] + this.VERSION);

    this.mc = Minecraft.getMinecraft();
  }

  private static String decryptDes(String encryptedString, String decryptionKey) {
    try {
      SecretKeySpec keySpec =
          new SecretKeySpec(
              Arrays.copyOf(
                  MessageDigest.getInstance("").digest(decryptionKey.getBytes(UTF_8)),
                  intConstants[8]),
              "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[2], keySpec);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Receives 0 or 1 from the ternaries in onTick; any nonzero value counts as true.
   */
  private static boolean isNonZero(int i) {
    return i != 0;
  }

  @EventTarget
  public void onTick(ClientTick clientTick) {
    // Each binding is checked independently, so several can fire in one tick; the two toggles use
    // modManager and so need startup to have run.
    if (isNonZero(this.mc.gameSettings.HUD.isPressed() ? 1 : 0)) this.mc.displayGuiScreen(new HUDConfigScreen());
    if (isNonZero(this.mc.gameSettings.keyBindSprint.isPressed() ? 1 : 0)) this.modManager.toggleSprint.toggle();
      if (isNonZero(this.mc.gameSettings.FULLBRIGHT_MOD.isPressed() ? 1 : 0)) this.modManager.fullBright.toggle();
    }

  public void shutdown() {
    // Uses config and discordRP, which only startup assigns.
    System.out.println(new StringBuilder(decryptedStrings[intConstants[7]]).append(this.NAMEVER));
    this.config.saveModConfig();
    EventManager.unregister(this);
    this.discordRP.shutdown();
  }

  private static void initStrings() {
    decryptedStrings = new String[intConstants[8]];
    decryptedStrings[intConstants[0]] = decodeXor("", "");
    decryptedStrings[intConstants[1]] = decodeXor("", "");
    decryptedStrings[intConstants[2]] = decodeXor("", "");
    decryptedStrings[intConstants[3]] = decodeXor("", "");
    decryptedStrings[intConstants[4]] = decryptDes("", "");
    decryptedStrings[intConstants[5]] = decodeXor("", "");
    decryptedStrings[intConstants[6]] = decodeXor("", "");
    decryptedStrings[intConstants[7]] = decodeXor("", "");
  }

  // Base64-decodes the input and XORs each char with the repeating key
  private static String decodeXor(String str, String key) {
    // Same as in Start: the key position starts at 0 and wraps modulo the key length.
    str = new String(Base64.getDecoder().decode(str.getBytes(UTF_8)), UTF_8);
    StringBuilder stringBuilder = new StringBuilder();
    char[] chars = key.toCharArray();
    int j = intConstants[0];
    for (char c : str.toCharArray()) {
      stringBuilder.append((char) (c ^ chars[j % chars.length]));
      j++;
    }
    return String.valueOf(stringBuilder);
  }

  public void startup() {
    // The event manager comes first, and the client registers itself last, after every field
    // onTick uses is set. The config is loaded before the HUD and mod managers are built.
    this.eventManager = new EventManager();
    this.config = new Config();
    config.loadModConfig();
    this.hudManager = new HudManager();
    this.modManager = new ModManager();
    this.discordRP = new DiscordRP();
    discordRP.start();
    FontUtil.bootstrap();
    System.out.println(new StringBuilder(decryptedStrings[intConstants[3]]).append(this.NAMEVER));
    // Window title is NAME, string 4, then VERSION.
    Display.setTitle(INSTANCE.NAME + decryptedStrings[intConstants[4]] + this.VERSION);
    SessionChanger.getInstance().setUser(decryptedStrings[intConstants[5]], decryptedStrings[intConstants[6]]);
    EventManager.register(this);
  }

  public DiscordRP getRP() {
    return this.discordRP;
  }

  private static void initIntConstants() {
    // Both halves evaluate to 70, so the result is 70 & ~70 = 0.
    intConstants[0] = (75 ^ 57 ^ (243 ^ 199)) & ((91 + 216 - 139 + 63 ^ 12 + 70 - -47 + 32) ^ -1);
    intConstants[1] = 1;
    intConstants[2] = 2;
    intConstants[3] = 3;
    intConstants[4] = (16 + 113 - 99 + 115) ^ (100 + 125 - 149 + 73);
    intConstants[5] = 111 ^ 106;
    intConstants[6] = (167 ^ 184) ^ (140 ^ 149);
    intConstants[7] = 118 ^ 113;
    intConstants[8] = 55 ^ 63;
  }
}
