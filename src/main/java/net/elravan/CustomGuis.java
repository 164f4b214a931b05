/*
 * Replaces the default textures of container screens with ones defined in resource-pack properties
 * files, choosing a replacement by the kind of container and by the block or entity the player
 * last clicked. update() scans every active pack and parses each selected file into a
 * CustomGuiProperties. It groups the valid entries into an array indexed by container ordinal,
 * which getTextureLocation then consults for the currently open screen. The static initializer
 * must fill the constants before the strings table, because every string index and both cipher
 * routines read constants. While the shared guiProperties array is null, every lookup returns its
 * input unchanged.
 */
package net.elravan;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiEnchantment;
import net.minecraft.client.gui.GuiHopper;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiRepair;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiBeacon;
import net.minecraft.client.gui.inventory.GuiBrewingStand;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiDispenser;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.inventory.GuiScreenHorseInventory;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.entity.Entity;
import net.minecraft.src.Config;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;
import net.elravan.override.PlayerControllerOF;
import net.elravan.util.PropertiesOrdered;
import net.elravan.util.ResUtils;

public class CustomGuis
{
    /**
     * Supplies the last clicked block position and entity. It stays null until
     * setPlayerControllerOF is called, and while it is null getTextureLocation returns every
     * location unchanged.
     */
    private static PlayerControllerOF playerControllerOF;
    /**
     * The outer index is an EnumContainer ordinal and each inner array holds that container's
     * entries in load order. A row with no entries is null, and the whole array is null when
     * custom GUIs are off or nothing valid was loaded.
     */
    private static CustomGuiProperties[][] guiProperties;
    private static Minecraft mc;
    /**
     * Text table filled once by initStringConstants. Slots are reached through constants:
     * strings[constants[k]] is slot k for k from 0 to 7, and constants[11] reaches slot 8.
     */
    private static String[] strings;
    /**
     * Entries 0 to 7 hold their own index, while entries 8 to 12 hold 12, 24, 26, 8 and 9, so
     * constants[11] is 8, not 11.
     */
    private static int[] constants;

    /**
     * Computed once at class load, so it keeps its value even if the date leaves the window while
     * the game runs.
     */
    public static boolean isChristmas;

    static
    {
        // Must come first: initStringConstants sizes its table with constants[12], and the cipher
        // helpers read constants[2] and constants[11].
        initIntConstants();
        initStringConstants();
        mc = Config.getMinecraft();
        playerControllerOF = null;
        guiProperties = null;
        isChristmas = isChristmas();
    }

    private static boolean isNull(Object o)
    {
        return o == null ;
    }

    /**
     * Hashes the key, keeps the first constants[11] (8) bytes as a DES key and decrypts the
     * Base64-decoded input; constants[2] is 2, the value of Cipher.DECRYPT_MODE. Any exception is
     * printed and null is returned, so a strings slot can end up null.
     */
    private static String decryptDes(String str, String key)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)) ;
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, constants[11]), "DES") ;
            Cipher cipher = Cipher.getInstance("DES") ;
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8) ;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null ;
        }
    }

    /**
     * Works like decryptDes, except that the whole digest is used as key material with no
     * truncation. A failure likewise prints the exception and yields null.
     */
    private static String decryptWithDigestKey(String str, String key)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)) ;
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "") ;
            Cipher cipher = Cipher.getInstance("") ;
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8) ;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null ;
        }
    }

    //The method to decode the string encrypted with XOR
    private static String decodeXor(String encrypted, String key) {
        // The decoded bytes are read back as UTF-8 text before the XOR, so the key is applied per
        // char, not per byte.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8) ; //Base64-decode first
        StringBuilder decryptedString = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0 ;
        for (char encryptedChar : encrypted.toCharArray())
        {
            // The key repeats cyclically. For example, with a 3-char key the fourth char (index 3)
            // is XORed with key char 3 % 3 = 0.
            decryptedString.append((char) (encryptedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decryptedString);
    }

    private static boolean isTrue(int a)
    {
        return a != 0 ;
    }

    private static boolean isLessOrEqual(int a, int b)
    {
        return a <= b ;
    }

    private static boolean isEqual(int a, int b)
    {
        return a==b ;
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b ;
    }

    private static boolean isNegative(int a)
    {
        return a < 0 ;
    }

    private static boolean isFalse(int a)
    {
        return a == 0 ;
    }

    private static void warn(String str)
    {
        // Every warning sent through here is prefixed with strings slot 8, which is reached via
        // constants[11].
        Config.warn(strings[constants[11]] + str);
    }

    private static boolean isGreater(int a, int b)
    {
        return a > b ;
    }

    private static boolean isLess(int a, int b)
    {
        return a < b ;
    }

    private static boolean isChristmas()
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar field 2 is MONTH, which is zero-based, so adding 1 and comparing with 12 tests
        // for December. Field 5 is DAY_OF_MONTH, checked inclusively from 24 to 26. For 25
        // December, 11+1 == 12 and 24 <= 25 <= 26, so the result is true.
        return isEqual(calendar.get(constants[2])+constants[1], constants[8]) && isGreaterOrEqual(calendar.get(constants[5]), constants[9]) && isLessOrEqual(calendar.get(constants[5]), constants[10]) ;
    }

    public static PlayerControllerOF getPlayerControllerOF()
    {
        return playerControllerOF;
    }

    public static void setPlayerControllerOF(PlayerControllerOF playerControllerOF)
    {
        CustomGuis.playerControllerOF = playerControllerOF;
    }

    public static void update()
    {
        // Cleared before any reload, so with the option off, or after a failed load, lookups fall
        // back to the default textures.
        guiProperties = null;

        if (isTrue(Config.isCustomGuis() ? 1 : 0))
        {
            List<List<CustomGuiProperties>> list = new ArrayList<>();
            IResourcePack[] packs = Config.getResourcePacks();

            // Walks from the last pack down to index 0, so entries from higher-index packs are
            // appended to each row first. Because lookups take the first match, those entries win
            // over entries from lower-index packs.
            for (int i = packs.length -constants[1]; !isNegative(i) ; i--)
            {
                IResourcePack pack = packs[i] ;
                update(pack, list);
            }

            guiProperties = propertyListToArray(list);
        }
    }

    private static void update(IResourcePack pack, List<List<CustomGuiProperties>> list)
    {
        // The paths are selected by strings slots 2 and 3.
        String[] paths = ResUtils.collectFiles(pack, strings[constants[2]], strings[constants[3]], (String[])null);
        // Sorting makes the order within a pack deterministic. That order decides which of two
        // matching files from the same pack wins.
        Arrays.sort(paths);

        for (int i = constants[0] ; isLess(i, paths.length) ; i++)
        {
            String file =paths[i] ;
            Config.dbg(strings[constants[4]] + file);

            try
            {
                ResourceLocation loc = new ResourceLocation(file);
                InputStream in = pack.getInputStream(loc) ;

                // A pack that yields no stream for a listed path is warned about, and the loop
                // moves on to the next file.
                if (isNull(in))
                {
                    Config.warn(strings[constants[5]] + file);
                    continue;
                }

                Properties props = new PropertiesOrdered() ;
                // Closing the stream in finally releases it even if load throws. That exception
                // then reaches the generic catch, and this file is skipped.
                try
                {
                    props.load(in);
                }
                finally
                {
                    in.close();
                }
                CustomGuiProperties cgp = new CustomGuiProperties(props, file);

                // Only entries that pass isValid are stored; rejected ones are simply dropped
                // here.
                if (cgp.isValid(file))
                {
                    addToList(cgp, list);
                }
            }
            catch (FileNotFoundException e)
            {
                // A missing file only warns. Any other exception is printed, and in both cases the
                // loop continues, so one bad file does not abort the rest of the pack.
                Config.warn(strings[constants[6]] + file);
                continue;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private static void addToList(CustomGuiProperties cgp, List<List<CustomGuiProperties>> list)
    {
        // Entries without a container are warned about and never stored. The message appends the
        // container value, which is null in this branch.
        if (isNull(cgp.getContainer()))
        {
            warn(strings[constants[7]] + cgp.getContainer());
        }
        else
        {
            int containerIndex = cgp.getContainer().ordinal();

            // Pads the list with nulls until the ordinal is a valid index. For example, size 0 and
            // ordinal 3 adds four nulls, so that index 3 exists.
            while (!isGreater(list.size(), containerIndex))
            {
                list.add(null);
            }

            List<CustomGuiProperties> subList = list.get(containerIndex);

            // Each row is created lazily when its first entry arrives, so untouched rows stay
            // null.
            if (isNull(subList))
            {
                subList = new ArrayList<>();
                list.set(containerIndex, subList);
            }

            subList.add(cgp);
        }
    }

    private static CustomGuiProperties[][] propertyListToArray(List<List<CustomGuiProperties>> list)
    {
        // An empty list means no valid entry was stored. Returning null lets getTextureLocation
        // short-circuit on its first check.
        if (isTrue(list.isEmpty() ? 1 : 0))
        {
            return null ;
        }
        else
        {
            // Sized to the number of container kinds rather than to the list, so the lookups can
            // index by any ordinal. Rows past the list's size, or still null in it, remain null.
            CustomGuiProperties[][] result = new CustomGuiProperties[CustomGuiProperties.EnumContainer.values().length][] ;

            for (int i = constants[0] ; isLess(i, result.length) ; i++)
            {
                if (isGreater(list.size(), i))
                {
                    List<CustomGuiProperties> subList = list.get(i);

                    if (isNotNull(subList))
                    {
                        CustomGuiProperties[] props = subList.toArray(new CustomGuiProperties[subList.size()]) ;
                        result[i] = props ;
                    }
                }
            }

            return result ;
        }
    }

    private static boolean isNotNull(Object o)
    {
        return o != null ;
    }

    /**
     * Returns loc unchanged on every path except the one where a stored entry matches the open
     * screen. Before matching, it requires loaded properties, a container screen, a location whose
     * domain and path prefix match strings slots 0 and 1, a controller, and a loaded world.
     */
    public static ResourceLocation getTextureLocation(ResourceLocation loc)
    {
        if (isNull(guiProperties))
        {
            return loc ;
        }
        else
        {
            GuiScreen screen = mc.currentScreen ;

            // Screens that are not containers never get a replacement, whatever location is asked
            // for.
            if (isFalse(screen instanceof GuiContainer ? 1 : 0))
            {
                return loc;
            }
            else if (isTrue(loc.getResourceDomain().equals(strings[constants[0]])  ? 1 : 0) ? isTrue(loc.getResourcePath().startsWith(strings[constants[1]]) ? 1 : 0) : false)
            {
                if (isNull(playerControllerOF))
                {
                    return loc ;
                }
                else
                {
                    IBlockAccess blockAccess = mc.theWorld ;

                    if (isNull(blockAccess))
                    {
                        return loc ;
                    }
                    else
                    {
                        GuiContainer gc ;

                        // Both inventory screens match against the player's own position, because
                        // no block was clicked to open them. The creative screen is tested before
                        // the plain inventory screen.
                        if (isTrue(screen instanceof GuiContainerCreative ? 1 : 0))
                        {
                            gc = (GuiContainerCreative)screen ;
                            return getTexturePos(CustomGuiProperties.EnumContainer.CREATIVE, mc.thePlayer.getPosition(), blockAccess, loc, gc);
                        }
                        else if (isTrue(screen instanceof GuiInventory ? 1 : 0))
                        {
                            gc = (GuiInventory)screen ;
                            return getTexturePos(CustomGuiProperties.EnumContainer.INVENTORY, mc.thePlayer.getPosition(), blockAccess, loc, gc);
                        }
                        else
                        {
                            // Block containers depend on the last clicked block. When it is null,
                            // all block screens are skipped and only the entity checks remain.
                            BlockPos blockPos = playerControllerOF.getLastClickBlockPos() ;

                            if (isNotNull(blockPos))
                            {
                                // Each screen type maps to exactly one EnumContainer. The first
                                // instanceof test that holds returns at once, so the order only
                                // matters for screens that are subclasses of one another.
                                if (isTrue(screen instanceof GuiRepair ? 1 : 0))
                                {
                                    gc = (GuiRepair)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.ANVIL, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiBeacon ? 1 : 0))
                                {
                                    gc = (GuiBeacon)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.BEACON, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiBrewingStand ? 1 : 0))
                                {
                                    gc = (GuiBrewingStand)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.BREWING_STAND, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiChest ? 1 : 0))
                                {
                                    gc = (GuiChest)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.CHEST, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiCrafting ? 1 : 0))
                                {
                                    gc = (GuiCrafting)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.CRAFTING, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiDispenser ? 1 : 0))
                                {
                                    gc = (GuiDispenser)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.DISPENSER, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiEnchantment ? 1 : 0))
                                {
                                    gc = (GuiEnchantment)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.ENCHANTMENT, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiFurnace ? 1 : 0))
                                {
                                    gc = (GuiFurnace)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.FURNACE, blockPos, blockAccess, loc, gc);
                                }

                                if (isTrue(screen instanceof GuiHopper ? 1 : 0))
                                {
                                    gc = (GuiHopper)screen ;
                                    return getTexturePos(CustomGuiProperties.EnumContainer.HOPPER, blockPos, blockAccess, loc, gc);
                                }
                            }

                            // Also reached when a block position exists but the screen matched
                            // none of the block kinds, so a horse or merchant screen is still
                            // resolved through the last clicked entity.
                            Entity entity = playerControllerOF.getLastClickEntity() ;

                            if (isNotNull(entity))
                            {
                                if (isTrue(screen instanceof GuiScreenHorseInventory ? 1 : 0))
                                {
                                    return getTextureEntity(CustomGuiProperties.EnumContainer.HORSE, entity, blockAccess, loc);
                                }

                                if (isTrue(screen instanceof GuiMerchant ? 1 : 0))
                                {
                                    return getTextureEntity(CustomGuiProperties.EnumContainer.VILLAGER, entity, blockAccess, loc);
                                }
                            }

                            // Any other container screen, or one missing the block or entity it
                            // needs, keeps its default texture.
                            return loc ;
                        }
                    }
                }
            }
            else
            {
                return loc ;
            }
        }
    }

    private static ResourceLocation getTexturePos(CustomGuiProperties.EnumContainer ec, BlockPos pos, IBlockAccess blockAccess, ResourceLocation loc, GuiScreen screen)
    {
        // The row is null when no pack stored an entry for this container, and then the default is
        // kept.
        CustomGuiProperties[] props = guiProperties[ec.ordinal()];

        if (isNull(props))
        {
            return loc ;
        }
        else
        {
            for (int i = constants[0] ; isLess(i, props.length) ; i++)
            {
                CustomGuiProperties cgp = props[i] ;

                // The first matching entry wins, so the order built by update decides between
                // overlapping entries.
                if (isTrue(cgp.matchesPos(ec, pos, blockAccess, screen) ? 1 : 0))
                {
                    return cgp.getTextureLocation(loc);
                }
            }

            return loc ;
        }
    }

    private static ResourceLocation getTextureEntity(CustomGuiProperties.EnumContainer ec, Entity entity, IBlockAccess blockAccess, ResourceLocation loc)
    {
        // Entity-based counterpart of getTexturePos. It matches against the clicked entity instead
        // of a block position, and takes the first match in the same way.
        CustomGuiProperties[] props = guiProperties[ec.ordinal()];

        if (isNull(props))
        {
            return loc ;
        }
        else
        {
            for (int i = constants[0] ; isLess(i, props.length) ; i++)
            {
                CustomGuiProperties cgp =props[i];

                if (isTrue(cgp.matchesEntity(ec, entity, blockAccess) ? 1 : 0))
                {
                    return cgp.getTextureLocation(loc);
                }
            }

            return loc ;
        }
    }

    private static void initIntConstants()
    {
        // Sized to 13 so that indexes 0 through 12 all exist.
        constants = new int[13];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 12;
        constants[9] = 24;
        constants[10] = 26;
        constants[11] = 8;
        constants[12] = 9;
    }

    private static void initStringConstants()
    {
        // Allocates nine slots (constants[12] is 9). Slot 8 is filled last through constants[11].
        strings = new String[constants[12]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptWithDigestKey("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decodeXor("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptWithDigestKey("", "");
        strings[constants[11]] = decodeXor("", "");
    }
}
