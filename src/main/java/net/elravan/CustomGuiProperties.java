/*
 * Reads one custom-GUI properties file into a container type, a general replacement texture,
 * per-path replacements and an optional name filter. isValid reports whether a container and at
 * least one texture were given. matchesPos and matchesEntity test a block or an entity against the
 * container and name. getTextureLocation maps a texture the screen would bind to its replacement.
 */
package net.elravan;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.src.Config;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;
import net.elravan.config.ConnectedParser;
import net.elravan.util.TileEntityUtils;

/**
 * The GUI textures of one container screen, read from a properties file: "container" names the
 * screen, "texture" replaces its texture and "texture.PATH" replaces the texture at PATH only; an
 * optional "name" limits it to blocks and entities of that custom name. A texture value starting
 * with "./" is taken from the properties file's folder.
 */
public class CustomGuiProperties
{
    private final String basePath;
    private final EnumContainer container;
    private final ResourceLocation textureLocation;
    private final Map<ResourceLocation, ResourceLocation> textureLocations = new HashMap<>();
    private final String name;

    public CustomGuiProperties(Properties props, String path)
    {
        ConnectedParser parser = new ConnectedParser("CustomGuis");
        // basePath must be set before the parseTexture calls below, which prefix it to "./"
        // values; for "x/y/chest.properties" it is "x/y".
        this.basePath = parser.parseBasePath(path);
        // An unknown or missing container leaves this null, which isValid then reports.
        this.container = parseContainer(props.getProperty("container"));
        this.textureLocation = this.parseTexture(props.getProperty("texture"));
        this.name = props.getProperty("name");

        for (String key : props.stringPropertyNames())
        {
            if (key.startsWith("texture."))
            {
                // The text after "texture." becomes the key. A ResourceLocation without a domain
                // falls in the minecraft domain, so "texture.textures/gui/container/furnace.png"
                // replaces minecraft:textures/gui/container/furnace.png.
                this.textureLocations.put(new ResourceLocation(key.substring("texture.".length())), this.parseTexture(props.getProperty(key)));
            }
        }
    }

    private static EnumContainer parseContainer(String str)
    {
        if (str == null)
        {
            return null;
        }

        for (EnumContainer ec : EnumContainer.values())
        {
            // Case and outer spaces are ignored, so " Chest " selects CHEST.
            if (ec.name().equalsIgnoreCase(str.trim()))
            {
                return ec;
            }
        }

        Config.warn("CustomGuis: Unknown container: " + str);
        return null;
    }

    private ResourceLocation parseTexture(String str)
    {
        if (str == null)
        {
            return null;
        }

        str = str.trim();

        if (str.startsWith("./"))
        {
            // substring(1) keeps the slash: with basePath "x/y", "./gui.png" becomes
            // "x/y/gui.png", and a file in no folder gives "/gui.png".
            str = this.basePath + str.substring(1);
        }

        return new ResourceLocation(str);
    }

    public boolean isValid(String path)
    {
        if (this.container == null)
        {
            Config.warn("CustomGuis: No container: " + path);
            return false;
        }

        // Per-path textures alone are enough to pass.
        if (this.textureLocation == null && this.textureLocations.isEmpty())
        {
            Config.warn("CustomGuis: No texture: " + path);
            return false;
        }

        return true;
    }

    public EnumContainer getContainer()
    {
        return this.container;
    }

    public boolean matchesPos(EnumContainer ec, BlockPos pos, IBlockAccess blockAccess, GuiScreen screen)
    {
        if (ec != this.container)
        {
            return false;
        }

        // Without a name, any position of the container matches; with one, the tile entity's name
        // at pos must equal it exactly, case included.
        return this.name == null || this.name.equals(TileEntityUtils.getTileEntityName(blockAccess.getTileEntity(pos)));
    }

    public boolean matchesEntity(EnumContainer ec, Entity entity, IBlockAccess blockAccess)
    {
        if (ec != this.container)
        {
            return false;
        }

        // && binds tighter than ||, so a null name accepts any entity; otherwise an entity without
        // a custom name fails.
        return this.name == null || entity.hasCustomName() && this.name.equals(entity.getCustomNameTag());
    }

    public ResourceLocation getTextureLocation(ResourceLocation loc)
    {
        // Lookup order is the exact per-path entry, then the general texture, then loc itself
        // unchanged; with only "texture" set, every path maps to it.
        ResourceLocation location = this.textureLocations.get(loc);

        if (location == null)
        {
            location = this.textureLocation;
        }

        return location == null ? loc : location;
    }

    /**
     * Container values in files are matched against these constant names, so renaming one changes
     * which files are accepted.
     */
    public static enum EnumContainer
    {
        ANVIL,
        BEACON,
        BREWING_STAND,
        CHEST,
        CRAFTING,
        CREATIVE,
        DISPENSER,
        ENCHANTMENT,
        FURNACE,
        HOPPER,
        HORSE,
        INVENTORY,
        VILLAGER;
    }
}
