// Stand-in for the game host (not rebuilt): the game's options (the video options by name, with their values; saved to options.txt) and key bindings, among them the client's HUD and FULLBRIGHT_MOD bindings.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.MathHelper;

public class GameSettings {
    public float gammaSetting;
    public String language = "en_US";
    public boolean snooperEnabled = true;
    public boolean ofCustomFonts = true;
    public boolean ofCustomGuis = true;
    public boolean ofClearWater = false;
    public boolean advancedItemTooltips = false;
    public KeyBinding keyBindSprint = new KeyBinding("key.sprint", 29, "key.categories.movement");
    public KeyBinding HUD = new KeyBinding("HUD", 54, "Client");
    public KeyBinding FULLBRIGHT_MOD = new KeyBinding("Fullbright", 48, "Client");
    /**
     * The game's array holds a binding for every control, not just three.
     */
    public KeyBinding[] keyBindings = new KeyBinding[] {this.keyBindSprint, this.HUD, this.FULLBRIGHT_MOD};
    protected Minecraft mc;
    private File optionsFile;
    /** The value of each option that no field holds: a value's index, or a float option's value. */
    private final Map<GameSettings.Options, Integer> optionIndexes = new EnumMap<>(GameSettings.Options.class);
    private final Map<GameSettings.Options, Float> optionFloats = new EnumMap<>(GameSettings.Options.class);

    public GameSettings(Minecraft mcIn, File dataDir) {
        this.mc = mcIn;
        this.optionsFile = new File(dataDir, "options.txt");
        // Only resets to defaults; the game's constructor loads the saved options from options.txt
        // at this point.
        this.resetSettings();
    }

    /**
     * The game reads each option from its own field; here only these four have one and the rest
     * live in the maps.
     */
    private int getOptionIndex(GameSettings.Options option) {
        switch (option) {
            case CUSTOM_FONTS:
                return this.ofCustomFonts ? 1 : 0;
            case CUSTOM_GUIS:
                return this.ofCustomGuis ? 1 : 0;
            case CLEAR_WATER:
                return this.ofClearWater ? 1 : 0;
            case ADVANCED_TOOLTIPS:
                return this.advancedItemTooltips ? 1 : 0;
            default:
                return this.optionIndexes.get(option);
        }
    }

    private void setOptionIndex(GameSettings.Options option, int index) {
        switch (option) {
            case CUSTOM_FONTS:
                this.ofCustomFonts = index == 1;
                break;
            case CUSTOM_GUIS:
                this.ofCustomGuis = index == 1;
                break;
            case CLEAR_WATER:
                this.ofClearWater = index == 1;
                break;
            case ADVANCED_TOOLTIPS:
                this.advancedItemTooltips = index == 1;
                break;
            default:
                this.optionIndexes.put(option, index);
        }
    }

    /** Moves a button option on by the steps, from its last value back to its first. */
    public void setOptionValue(GameSettings.Options option, int steps) {
        // Unlike the game, whose setOptionValue writes the options file after every change, this
        // does not save.
        if (!option.getEnumFloat()) {
            int count = option.values.length;
            this.setOptionIndex(option, Math.floorMod(this.getOptionIndex(option) + steps, count));
        }
    }

    public float getOptionFloatValue(GameSettings.Options option) {
        return this.optionFloats.getOrDefault(option, 0.0F);
    }

    public void setOptionFloatValue(GameSettings.Options option, float value) {
        // The value is snapped and clamped here; the game stores it as given and leaves snapping
        // to the slider's denormalizeValue.
        if (option.getEnumFloat()) {
            this.optionFloats.put(option, option.snapToStepClamp(value));
        }
    }

    private String getOptionText(GameSettings.Options option) {
        if (option.getEnumFloat()) {
            float value = this.getOptionFloatValue(option);
            return value == (int) value ? String.valueOf((int) value) : String.format("%.2f", value);
        }
        // Boolean values come back as the literal OFF and ON; the game translates them through the
        // options.on and options.off keys.
        return option.values[this.getOptionIndex(option)];
    }

    /** The label of an option's button: its name and its current value. */
    public String getKeyBinding(GameSettings.Options option) {
        return I18n.format(option.getEnumString()) + ": " + this.getOptionText(option);
    }

    /** Turns every animation (the options marked so) on or off. */
    public void setAllAnimations(boolean flag) {
        for (GameSettings.Options option : GameSettings.Options.values()) {
            if (option.animation) {
                this.setOptionIndex(option, flag ? 1 : 0);
            }
        }
    }

    /** Every option back to its default value. */
    public void resetSettings() {
        for (GameSettings.Options option : GameSettings.Options.values()) {
            if (option.getEnumFloat()) {
                this.optionFloats.put(option, option.valueDefault);
            } else {
                this.setOptionIndex(option, option.indexDefault);
            }
        }
    }

    /** Writes each option as "name:value", one a line, to options.txt. */
    public void saveOptions() {
        try (PrintWriter writer = new PrintWriter(this.optionsFile, "UTF-8")) {
            for (GameSettings.Options option : GameSettings.Options.values()) {
                // Only these options are written, by lowercased enum name; the game writes its own
                // keys plus key_, soundCategory_ and modelPart_ lines.
                writer.println(option.name().toLowerCase() + ":" + this.getOptionText(option));
            }
        } catch (IOException e) {
            // The game reports this failure through its logger, not standard output.
            System.out.println("Failed to save options: " + e);
        }
    }

    /** The video options: a button that steps through its values (ON/OFF for a boolean one), or a float slider. */
    public static enum Options {
        /**
         * The game's Options constructors take the key with an isFloat and an isBoolean flag, plus
         * min, max and step for sliders, not the value lists and defaults used here.
         */
        ANIMATED_WATER("options.animatedWater", true, true),
        ANIMATED_LAVA("options.animatedLava", true, true),
        ANIMATED_FIRE("options.animatedFire", true, true),
        ANIMATED_PORTAL("options.animatedPortal", true, true),
        ANIMATED_REDSTONE("options.animatedRedstone", true, true),
        ANIMATED_EXPLOSION("options.animatedExplosion", true, true),
        ANIMATED_FLAME("options.animatedFlame", true, true),
        ANIMATED_SMOKE("options.animatedSmoke", true, true),
        VOID_PARTICLES("options.voidParticles", true, true),
        WATER_PARTICLES("options.waterParticles", true, true),
        RAIN_SPLASH("options.rainSplash", true, true),
        PORTAL_PARTICLES("options.portalParticles", true, true),
        POTION_PARTICLES("options.potionParticles", true, true),
        DRIPPING_WATER_LAVA("options.drippingWaterLava", true, true),
        ANIMATED_TERRAIN("options.animatedTerrain", true, true),
        ANIMATED_TEXTURES("options.animatedTextures", true, true),
        FIREWORK_PARTICLES("options.fireworkParticles", true, true),
        PARTICLES("options.particles", 0, "All", "Decreased", "Minimal"),
        CLOUDS("options.clouds", 0, "Default", "Fast", "Fancy", "OFF"),
        CLOUD_HEIGHT("options.cloudHeight", 0.0F, 1.0F, 0.0F, 0.0F),
        TREES("options.trees", 0, "Default", "Fast", "Fancy"),
        RAIN("options.rain", 0, "Default", "Fast", "Fancy", "OFF"),
        SKY("options.sky", true, false),
        STARS("options.stars", true, false),
        SUN_MOON("options.sunMoon", true, false),
        SHOW_CAPES("options.showCapes", true, false),
        FOG_FANCY("options.fog", 1, "Fast", "Fancy", "OFF"),
        FOG_START("options.fogStart", 2, "0.2", "0.4", "0.6", "0.8"),
        TRANSLUCENT_BLOCKS("options.translucentBlocks", 0, "Default", "Fast", "Fancy"),
        HELD_ITEM_TOOLTIPS("options.heldItemTooltips", true, false),
        DROPPED_ITEMS("options.droppedItems", 0, "Default", "Fast", "Fancy"),
        ENTITY_SHADOWS("options.entityShadows", true, false),
        VIGNETTE("options.vignette", 0, "Default", "Fast", "Fancy"),
        ALTERNATE_BLOCKS("options.alternateBlocks", true, false),
        SWAMP_COLORS("options.swampColors", true, false),
        SMOOTH_BIOMES("options.smoothBiomes", true, false),
        SMOOTH_FPS("options.smoothFps", false, false),
        SMOOTH_WORLD("options.smoothWorld", true, false),
        FAST_RENDER("options.fastRender", false, false),
        FAST_MATH("options.fastMath", false, false),
        CHUNK_UPDATES("options.chunkUpdates", 0, "1", "2", "3", "4", "5"),
        CHUNK_UPDATES_DYNAMIC("options.chunkUpdatesDynamic", false, false),
        RENDER_REGIONS("options.renderRegions", false, false),
        LAZY_CHUNK_LOADING("options.lazyChunkLoading", false, false),
        SMART_ANIMATIONS("options.smartAnimations", false, false),
        MIPMAP_LEVELS("options.mipmapLevels", 0.0F, 4.0F, 1.0F, 4.0F),
        MIPMAP_TYPE("options.mipmapType", 0, "Nearest", "Linear", "Bilinear", "Trilinear"),
        AF_LEVEL("options.afLevel", 0, "OFF", "2x", "4x", "8x", "16x"),
        AA_LEVEL("options.aaLevel", 0.0F, 16.0F, 2.0F, 0.0F),
        CLEAR_WATER("options.clearWater", false, false),
        RANDOM_ENTITIES("options.randomEntities", true, false),
        BETTER_GRASS("options.betterGrass", 0, "OFF", "Fast", "Fancy"),
        BETTER_SNOW("options.betterSnow", false, false),
        CUSTOM_FONTS("options.customFonts", true, false),
        CUSTOM_COLORS("options.customColors", true, false),
        CONNECTED_TEXTURES("options.connectedTextures", 1, "Fast", "Fancy", "OFF"),
        NATURAL_TEXTURES("options.naturalTextures", false, false),
        CUSTOM_SKY("options.customSky", true, false),
        CUSTOM_ITEMS("options.customItems", true, false),
        CUSTOM_ENTITY_MODELS("options.customEntityModels", true, false),
        CUSTOM_GUIS("options.customGuis", true, false),
        EMISSIVE_TEXTURES("options.emissiveTextures", true, false),
        LAGOMETER("options.lagometer", false, false),
        PROFILER("options.profiler", false, false),
        SHOW_FPS("options.showFps", false, false),
        ADVANCED_TOOLTIPS("options.advancedTooltips", false, false),
        WEATHER("options.weather", true, false),
        TIME("options.time", 0, "Default", "Day Only", "Night Only"),
        USE_FULLSCREEN("options.fullscreen", false, false),
        FULLSCREEN_MODE("options.fullscreenMode", 0, "Default", "1920x1080"),
        ANAGLYPH("options.anaglyph", false, false),
        AUTOSAVE_TICKS("options.autosaveTicks", 0, "2s", "20s", "3min", "30min"),
        SCREENSHOT_SIZE("options.screenshotSize", 0, "Default", "2x", "3x", "4x"),
        SHOW_GL_ERRORS("options.showGlErrors", true, false);

        private final String enumString;
        private final boolean enumFloat;
        private final boolean animation;
        private final String[] values;
        private final int indexDefault;
        private final float valueMin;
        private final float valueMax;
        private final float valueStep;
        private final float valueDefault;

        /** An ON/OFF option. */
        private Options(String key, boolean on, boolean animation) {
            this(key, false, animation, new String[] {"OFF", "ON"}, on ? 1 : 0, 0.0F, 0.0F, 0.0F, 0.0F);
        }

        /** An option of named values. */
        private Options(String key, int indexDefault, String... values) {
            this(key, false, false, values, indexDefault, 0.0F, 0.0F, 0.0F, 0.0F);
        }

        /** A float option between min and max, in steps (0 for none). */
        private Options(String key, float min, float max, float step, float valueDefault) {
            this(key, true, false, null, 0, min, max, step, valueDefault);
        }

        private Options(String key, boolean enumFloat, boolean animation, String[] values,
                int indexDefault, float min, float max, float step, float valueDefault) {
            this.enumString = key;
            this.enumFloat = enumFloat;
            this.animation = animation;
            this.values = values;
            this.indexDefault = indexDefault;
            this.valueMin = min;
            this.valueMax = max;
            this.valueStep = step;
            this.valueDefault = valueDefault;
        }

        public static GameSettings.Options getEnumOptions(int ordinal) {
            for (GameSettings.Options option : values()) {
                if (option.returnEnumOrdinal() == ordinal) {
                    return option;
                }
            }
            return null;
        }

        public boolean getEnumFloat() {
            return this.enumFloat;
        }

        public int returnEnumOrdinal() {
            return this.ordinal();
        }

        public String getEnumString() {
            return this.enumString;
        }

        /** A float value as its place between min (0) and max (1). */
        public float normalizeValue(float value) {
            return MathHelper.clamp_float((this.snapToStepClamp(value) - this.valueMin) / (this.valueMax - this.valueMin), 0.0F, 1.0F);
        }

        public float denormalizeValue(float value) {
            return this.snapToStepClamp(this.valueMin + (this.valueMax - this.valueMin) * MathHelper.clamp_float(value, 0.0F, 1.0F));
        }

        public float snapToStepClamp(float value) {
            if (this.valueStep > 0.0F) {
                value = this.valueStep * (float) Math.round(value / this.valueStep);
            }
            return MathHelper.clamp_float(value, this.valueMin, this.valueMax);
        }
    }
}
