/*
 * Adds a test folder pack to the shared game's selected packs before each test and removes it
 * afterwards, so features that read resources find its files. Tests that need a world enter one
 * through the title screen, then spawn cows or place chests in chunk 0,0 to feed the texture and
 * GUI rules. Where a feature has nothing to load, the tests check the fallback: null render
 * layers, texture locations handed back unchanged, or the exception raised.
 */
package net.elravan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.FolderResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumWorldBlockLayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.elravan.config.ConnectedParser;
import net.elravan.config.MatchBlock;
import net.elravan.override.PlayerControllerOF;
import net.elravan.util.ResUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The resource-driven features, in a singleplayer world with a folder pack selected, then their rules. */
class ResourceFeaturesTest {
    /**
     * The base texture that the random-texture rules derive their alternatives from, such as
     * cow2.png and cow3.png.
     */
    private static final ResourceLocation COW = new ResourceLocation("textures/entity/cow/cow.png");
    private final GameSession game = GameSession.get();
    private final Minecraft mc = this.game.mc();
    private final IResourcePack pack;

    /**
     * JUnit makes a new instance for each test, so the pack is added here before every test and
     * taken off again by deselectPack.
     */
    ResourceFeaturesTest() throws Exception {
        this.pack = new FolderResourcePack(new File(ResourceFeaturesTest.class.getResource("/packs/testpack").toURI()));
        this.mc.getResourcePackRepository().getSelectedPacks().add(this.pack);
    }

    @AfterEach
    void deselectPack() {
        this.mc.getResourcePackRepository().getSelectedPacks().remove(this.pack);
    }

    private World toWorld() throws Exception {
        this.mc.loadWorld(null);
        this.mc.displayGuiScreen(null);
        this.game.send("click 380 270", "click 400 490");
        return this.mc.theWorld;
    }

    /**
     * The instance initializer gives each cow a UUID built from the id passed in, so the texture
     * chosen for it does not change from run to run.
     */
    private EntityLiving cow(World world, long id) {
        EntityLiving cow = new EntityLiving(world) {
            {
                this.entityUniqueID = new UUID(0L, id);
            }
        };
        world.spawnEntityInWorld(cow);
        return cow;
    }

    @Test
    void clearWaterSetsOpacityAndMarksWaterColumns() throws Exception {
        World world = this.toWorld();
        // The option is set first because updateWaterOpacity reads it from the settings passed in.
        this.mc.gameSettings.ofClearWater = true;
        ClearWater.updateWaterOpacity(this.mc.gameSettings, world);
        assertEquals(1, Blocks.water.getLightOpacity());
        assertEquals(1, Blocks.flowing_water.getLightOpacity());
        // The pond fills chunk 0,0 at y 4: each of its 256 columns is marked from the water up.
        assertEquals(256, world.dirtyColumns.size());
        // The last marked entry is for column 15,15, the far corner of the chunk.
        assertArrayEquals(new int[] {15, 15, 4, 5}, world.dirtyColumns.get(255));
        this.mc.gameSettings.ofClearWater = false;
        // Switching the option off restores opacity 3. A null world is accepted on this path.
        ClearWater.updateWaterOpacity(this.mc.gameSettings, null);
        assertEquals(3, Blocks.water.getLightOpacity());
    }

    @Test
    void blockLayersReadNoPropertiesSinceTheirPathIsHidden() {
        CustomBlockLayers.update();
        assertFalse(CustomBlockLayers.isActive());
        assertNull(CustomBlockLayers.getRenderLayer(Blocks.water.getDefaultState()));
    }

    @Test
    void blockLayerLookupByBlockId() throws Exception {
        // The private table is set by reflection so the lookup can be tested on its own. Its index
        // is the block id, so water's entry at 9 gives TRANSLUCENT and id 20 gives CUTOUT.
        Field field = CustomBlockLayers.class.getDeclaredField("renderLayers");
        field.setAccessible(true);
        field.set(null, new EnumWorldBlockLayer[] {EnumWorldBlockLayer.CUTOUT, null, null, null, null, null, null, null, null,
                EnumWorldBlockLayer.TRANSLUCENT, null, null, null, null, null, null, null, null, null, null, EnumWorldBlockLayer.CUTOUT});
        try {
            assertEquals(EnumWorldBlockLayer.TRANSLUCENT, CustomBlockLayers.getRenderLayer(Blocks.water.getDefaultState()));
            assertEquals(EnumWorldBlockLayer.CUTOUT, CustomBlockLayers.getRenderLayer(new BlockStateBase(20, 3)));
            assertNull(CustomBlockLayers.getRenderLayer(Block.getBlockFromName("leaves").getDefaultState()), "unlisted");
            assertNull(CustomBlockLayers.getRenderLayer(Blocks.air.getDefaultState()), "id 0 is never looked up");
            assertNull(CustomBlockLayers.getRenderLayer(Blocks.stone.getDefaultState()), "opaque cube");
        } finally {
            // Cleared in finally so that later tests see an empty table even if an assertion above
            // fails.
            field.set(null, null);
        }
    }

    @Test
    void customGuisStopOnTheirHiddenFolderAndKeepTheController() throws Exception {
        // The controller is stored and handed back unchanged before update fails.
        PlayerControllerOF controller = new PlayerControllerOF(this.mc);
        CustomGuis.setPlayerControllerOF(controller);
        assertSame(controller, CustomGuis.getPlayerControllerOF());
        // The folder the GUI properties are listed from is a hidden string (null).
        assertThrows(NullPointerException.class, CustomGuis::update);
        World world = this.toWorld();
        BlockPos pos = new BlockPos(3, 5, 3);
        // A right click records the clicked block position, which is read back as the same object.
        controller.onPlayerRightClick(this.mc.thePlayer, this.mc.theWorld, null, pos, null, null);
        assertSame(pos, controller.getLastClickBlockPos());
        this.mc.displayGuiScreen(new GuiChest());
        ResourceLocation loc = new ResourceLocation("textures/gui/container/generic_54.png");
        // With no GUI rules loaded, the open chest screen keeps the texture location it was given.
        assertSame(loc, CustomGuis.getTextureLocation(loc));
    }

    @Test
    void randomEntityTexturesFromPropertiesAndFromAList() throws Exception {
        World world = this.toWorld();
        // The pack's cow properties are read from random/cow.properties, and the rule's name and
        // base path, "cow" and "random", come from that path.
        Properties props = ResUtils.readProperties("random/cow.properties", "test");
        RandomEntityProperties fromFile = new RandomEntityProperties(props, "random/cow.properties", COW);
        assertEquals("cow", fromFile.name);
        assertEquals("random", fromFile.basePath);
        assertTrue(fromFile.isValid("random/cow.properties"));
        RandomEntity entity = new RandomEntity();
        entity.setEntity(this.cow(world, 5L));
        // Under the rules in the file, the cow with id 5 gets cow3.png.
        assertEquals(new ResourceLocation("textures/entity/cow/cow3.png"), fromFile.getTextureLocation(COW, entity));
        // A rule number without its entry is looked up under a hidden prefix (null): a file with more
        // entries than rules stops there.
        props.setProperty("weights.1", "1 3");
        assertThrows(NullPointerException.class, () -> new RandomEntityProperties(props, "random/cow.properties", COW));

        ResourceLocation[] list = {new ResourceLocation("textures/entity/cow/cow2.png"), new ResourceLocation("textures/entity/cow/cow3.png")};
        // Built from a list instead of a file, the rule chooses only among the textures given.
        RandomEntityProperties fromList = new RandomEntityProperties("textures/entity/cow/cow.png", list);
        assertTrue(fromList.isValid("textures/entity/cow/cow.png"));
        assertSame(list[1], fromList.getTextureLocation(COW, entity));
        TileEntityChest chest = new TileEntityChest();
        world.getChunkProvider().provideChunk(0, 0).addTileEntity(new BlockPos(1, 5, 1), chest);
        RandomTileEntity tile = new RandomTileEntity();
        tile.setTileEntity(chest);
        // A tile entity's choice is its id modulo the length of the list, which is 2 here.
        assertSame(list[tile.getId() % 2], fromList.getTextureLocation(COW, tile));
        // A chest placed in chunk 0,0 of this world reports plains as its spawn biome.
        assertEquals(BiomeGenBase.plains, tile.getSpawnBiome());
    }

    @Test
    void ruleMatchingAndTextureChoiceById() throws Exception {
        World world = this.toWorld();
        Properties props = new Properties();
        // Every key carries the rule number 4, the same number that is passed to the constructor.
        props.setProperty("weights.4", "1 3");
        props.setProperty("biomes.4", "Desert ocean");
        props.setProperty("heights.4", "60-70");
        props.setProperty("name.4", "Bessie");
        // "2 3" lists the texture numbers, which give cow2.png and cow3.png from the cow base.
        RandomEntityRule rule = new RandomEntityRule(props, "p", COW, 4, "2 3", new ConnectedParser("test"));
        assertTrue(rule.isValid("p"));
        EntityLiving cow = this.cow(world, 1L);
        cow.setCustomNameTag("Bessie");
        cow.getDataWatcher().spawnBiome = BiomeGenBase.desert;
        cow.getDataWatcher().spawnPosition = new BlockPos(0, 64, 0);
        RandomEntity entity = new RandomEntity();
        entity.setEntity(cow);
        assertTrue(rule.matches(entity));
        // Weights 1 and 3: id 0 takes the first texture, ids 1 to 3 the second.
        assertEquals(new ResourceLocation("textures/entity/cow/cow2.png"), rule.getTextureLocation(COW, 4));
        assertEquals(new ResourceLocation("textures/entity/cow/cow3.png"), rule.getTextureLocation(COW, 7));
        // Each check below breaks one condition at a time. Height 80 is outside 60-70, and plains
        // is not in the biome list.
        cow.getDataWatcher().spawnPosition = new BlockPos(0, 80, 0);
        assertFalse(rule.matches(entity), "height");
        cow.getDataWatcher().spawnPosition = new BlockPos(0, 64, 0);
        cow.getDataWatcher().spawnBiome = BiomeGenBase.plains;
        assertFalse(rule.matches(entity), "biome");
        // Ocean is in the list, so only the empty name tag, which does not match Bessie, makes
        // this check fail.
        cow.getDataWatcher().spawnBiome = BiomeGenBase.ocean;
        cow.setCustomNameTag("");
        assertFalse(rule.matches(entity), "name");
        // "2 x" contains a texture entry that is not a number, so the rule is not valid.
        assertFalse(new RandomEntityRule(new Properties(), "p", COW, 1, "2 x", new ConnectedParser("test")).isValid("p"));
        // "4" asks for cow4.png, which the selected packs do not supply.
        assertFalse(new RandomEntityRule(new Properties(), "p", COW, 1, "4", new ConnectedParser("test")).isValid("p"),
                "missing texture");
    }

    @Test
    void guiPropertiesMatchTheirContainerAndName() throws Exception {
        World world = this.toWorld();
        Properties props = ResUtils.readProperties("gui/chest.properties", "test");
        CustomGuiProperties cgp = new CustomGuiProperties(props, "gui/chest.properties");
        assertTrue(cgp.isValid("gui/chest.properties"));
        assertEquals(CustomGuiProperties.EnumContainer.CHEST, cgp.getContainer());
        BlockPos pos = new BlockPos(4, 5, 4);
        TileEntityChest chest = new TileEntityChest();
        world.getChunkProvider().provideChunk(0, 0).addTileEntity(pos, chest);
        // The rule matches a chest only once it has a custom name. Named "Loot", it matches for
        // CHEST but not for FURNACE.
        assertFalse(cgp.matchesPos(CustomGuiProperties.EnumContainer.CHEST, pos, world, null), "no custom name");
        chest.setCustomName("Loot");
        assertTrue(cgp.matchesPos(CustomGuiProperties.EnumContainer.CHEST, pos, world, null));
        assertFalse(cgp.matchesPos(CustomGuiProperties.EnumContainer.FURNACE, pos, world, null));
        // The texture named in the properties file is returned whatever base location is passed
        // in.
        assertEquals(new ResourceLocation("gui/chest_custom.png"), cgp.getTextureLocation(COW));
        Properties none = new Properties();
        none.setProperty("container", "chest");
        // A container with no texture makes the rule invalid.
        assertFalse(new CustomGuiProperties(none, "x.properties").isValid("x.properties"), "no texture");
    }

    @Test
    void matchBlocksByNameIdAndMetadata() {
        // Five entries give three matches: stone (id 1, any metadata), glass (id 20, metadata 0
        // and 2), and id 9 with 1-3 expanded to 1, 2, 3. "unknown" and 20:16 are dropped.
        MatchBlock[] blocks = new ConnectedParser("test").parseMatchBlocks("stone minecraft:glass:0,2 9:1-3 unknown 20:16");
        assertEquals(3, blocks.length);
        assertEquals(1, blocks[0].getBlockId());
        assertNull(blocks[0].getMetadatas());
        assertEquals(20, blocks[1].getBlockId());
        assertArrayEquals(new int[] {0, 2}, blocks[1].getMetadatas());
        assertArrayEquals(new int[] {1, 2, 3}, blocks[2].getMetadatas());
        // When no entry is valid, the parser returns null, not an empty array.
        assertNull(new ConnectedParser("test").parseMatchBlocks("unknown"));
    }

    @Test
    void packFilesAreListedNeverNull() {
        // Only files under gui/ that end in .properties are listed from the folder pack; the
        // default pack gives an empty array, not null.
        List<String> files = List.of(ResUtils.collectFiles(this.pack, "gui/", ".properties", null));
        assertEquals(List.of("gui/chest.properties"), files);
        assertEquals(0, ResUtils.collectFiles(new DefaultResourcePack(), "gui/", ".properties", null).length);
    }
}
