/*
 * Each public static field describes one host field by its owning class and declared type. Some
 * add a trailing number that tells fields of the same type apart. The helpers take such a
 * descriptor and ask it for its target field or constructor, then act on it through reflection. A
 * missing target and a reflection failure both end in null or false, and a failure's stack trace
 * is printed.
 */
package net.elravan.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.minecraft.client.model.ModelBanner;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBat;
import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.model.ModelBook;
import net.minecraft.client.model.ModelChest;
import net.minecraft.client.model.ModelDragon;
import net.minecraft.client.model.ModelEnderCrystal;
import net.minecraft.client.model.ModelEnderMite;
import net.minecraft.client.model.ModelGuardian;
import net.minecraft.client.model.ModelHorse;
import net.minecraft.client.model.ModelHumanoidHead;
import net.minecraft.client.model.ModelLeashKnot;
import net.minecraft.client.model.ModelMagmaCube;
import net.minecraft.client.model.ModelOcelot;
import net.minecraft.client.model.ModelRabbit;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSign;
import net.minecraft.client.model.ModelSilverfish;
import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.client.model.ModelSlime;
import net.minecraft.client.model.ModelSquid;
import net.minecraft.client.model.ModelWitch;
import net.minecraft.client.model.ModelWither;
import net.minecraft.client.model.ModelWolf;
import net.minecraft.client.renderer.entity.RenderBoat;
import net.minecraft.client.renderer.entity.RenderLeashKnot;
import net.minecraft.client.renderer.entity.RenderMinecart;
import net.minecraft.client.renderer.tileentity.RenderEnderCrystal;
import net.minecraft.client.renderer.tileentity.RenderWitherSkull;
import net.minecraft.client.renderer.tileentity.TileEntityBannerRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityEnchantmentTableRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityEnderChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySignRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySkullRenderer;

/**
 * Reads, writes and creates through the lazily found ReflectorField, ReflectorFields and
 * ReflectorConstructor descriptors; a missing target gives null or false instead of an error.
 */
public class Reflector {
    // Descriptors of host classes and fields used by the engine add-ons (Xxx_yyy) go here.

    // Model adapters (net.elravan.entity.model): host model parts and renderer models, found by type and position.
    public static ReflectorFields ModelBat_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelBat.class), ModelRenderer.class, 6);
    /**
     * Found by its type alone; blazeSticks, on the next descriptor, is told apart by having the
     * array type.
     */
    public static ReflectorField ModelBlaze_blazeHead =
            new ReflectorField(new ReflectorClass(ModelBlaze.class), ModelRenderer.class);
    public static ReflectorField ModelBlaze_blazeSticks =
            new ReflectorField(new ReflectorClass(ModelBlaze.class), ModelRenderer[].class);
    /**
     * A set of ModelRenderer descriptors on ModelDragon, read one entry at a time through
     * getFieldValue(obj, refFields, index).
     */
    public static ReflectorFields ModelDragon_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelDragon.class), ModelRenderer.class, 12);
    public static ReflectorFields ModelEnderCrystal_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelEnderCrystal.class), ModelRenderer.class, 3);
    public static ReflectorField ModelEnderMite_bodyParts =
            new ReflectorField(new ReflectorClass(ModelEnderMite.class), ModelRenderer[].class);
    /**
     * body and eye share the type ModelRenderer, and only the trailing 1 on eye separates the two
     * descriptors, so the arguments must stay paired as written.
     */
    public static ReflectorField ModelGuardian_body =
            new ReflectorField(new ReflectorClass(ModelGuardian.class), ModelRenderer.class);
    public static ReflectorField ModelGuardian_eye =
            new ReflectorField(new ReflectorClass(ModelGuardian.class), ModelRenderer.class, 1);
    /**
     * The array-typed pair spines and tail is split the same way, by the 1 on tail.
     */
    public static ReflectorField ModelGuardian_spines =
            new ReflectorField(new ReflectorClass(ModelGuardian.class), ModelRenderer[].class);
    public static ReflectorField ModelGuardian_tail =
            new ReflectorField(new ReflectorClass(ModelGuardian.class), ModelRenderer[].class, 1);
    public static ReflectorFields ModelHorse_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelHorse.class), ModelRenderer.class, 39);
    public static ReflectorField ModelHumanoidHead_head =
            new ReflectorField(new ReflectorClass(ModelHumanoidHead.class), ModelRenderer.class);
    public static ReflectorField ModelMagmaCube_core =
            new ReflectorField(new ReflectorClass(ModelMagmaCube.class), ModelRenderer.class);
    public static ReflectorField ModelMagmaCube_segments =
            new ReflectorField(new ReflectorClass(ModelMagmaCube.class), ModelRenderer[].class);
    public static ReflectorFields ModelOcelot_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelOcelot.class), ModelRenderer.class, 8);
    public static ReflectorFields ModelRabbit_renderers =
            new ReflectorFields(new ReflectorClass(ModelRabbit.class), ModelRenderer.class, 12);
    /**
     * bodyParts and wingParts are both ModelRenderer arrays, separated by the 1 on wingParts.
     */
    public static ReflectorField ModelSilverfish_bodyParts =
            new ReflectorField(new ReflectorClass(ModelSilverfish.class), ModelRenderer[].class);
    public static ReflectorField ModelSilverfish_wingParts =
            new ReflectorField(new ReflectorClass(ModelSilverfish.class), ModelRenderer[].class, 1);
    public static ReflectorFields ModelSlime_ModelRenderers =
            new ReflectorFields(new ReflectorClass(ModelSlime.class), ModelRenderer.class, 4);
    /**
     * body is a single part and tentacles an array, so the two differ by type and need no number.
     */
    public static ReflectorField ModelSquid_body =
            new ReflectorField(new ReflectorClass(ModelSquid.class), ModelRenderer.class);
    public static ReflectorField ModelSquid_tentacles =
            new ReflectorField(new ReflectorClass(ModelSquid.class), ModelRenderer[].class);
    /**
     * mole and hat are both ModelRenderer; hat carries the 1.
     */
    public static ReflectorField ModelWitch_mole =
            new ReflectorField(new ReflectorClass(ModelWitch.class), ModelRenderer.class);
    public static ReflectorField ModelWitch_hat =
            new ReflectorField(new ReflectorClass(ModelWitch.class), ModelRenderer.class, 1);
    /**
     * bodyParts and heads are both ModelRenderer arrays; heads carries the 1.
     */
    public static ReflectorField ModelWither_bodyParts =
            new ReflectorField(new ReflectorClass(ModelWither.class), ModelRenderer[].class);
    public static ReflectorField ModelWither_heads =
            new ReflectorField(new ReflectorClass(ModelWither.class), ModelRenderer[].class, 1);
    /**
     * tail and mane use the explicit numbers 6 and 7 instead of none or 1; swapping them would
     * swap which part each name reaches.
     */
    public static ReflectorField ModelWolf_tail =
            new ReflectorField(new ReflectorClass(ModelWolf.class), ModelRenderer.class, 6);
    public static ReflectorField ModelWolf_mane =
            new ReflectorField(new ReflectorClass(ModelWolf.class), ModelRenderer.class, 7);
    /**
     * Declared with the general ModelBase type, so a caller must cast the value before using it as
     * a specific model.
     */
    public static ReflectorField RenderBoat_modelBoat =
            new ReflectorField(new ReflectorClass(RenderBoat.class), ModelBase.class);
    public static ReflectorField RenderEnderCrystal_modelEnderCrystal =
            new ReflectorField(new ReflectorClass(RenderEnderCrystal.class), ModelBase.class);
    public static ReflectorField RenderLeashKnot_leashKnotModel =
            new ReflectorField(new ReflectorClass(RenderLeashKnot.class), ModelLeashKnot.class);
    public static ReflectorField RenderMinecart_modelMinecart =
            new ReflectorField(new ReflectorClass(RenderMinecart.class), ModelBase.class);
    public static ReflectorField RenderWitherSkull_model =
            new ReflectorField(new ReflectorClass(RenderWitherSkull.class), ModelSkeletonHead.class);
    public static ReflectorField TileEntityBannerRenderer_bannerModel =
            new ReflectorField(new ReflectorClass(TileEntityBannerRenderer.class), ModelBanner.class);
    /**
     * Both chest models are ModelChest; the 1 on largeChest separates it from simpleChest.
     */
    public static ReflectorField TileEntityChestRenderer_simpleChest =
            new ReflectorField(new ReflectorClass(TileEntityChestRenderer.class), ModelChest.class);
    public static ReflectorField TileEntityChestRenderer_largeChest =
            new ReflectorField(new ReflectorClass(TileEntityChestRenderer.class), ModelChest.class, 1);
    public static ReflectorField TileEntityEnchantmentTableRenderer_modelBook =
            new ReflectorField(new ReflectorClass(TileEntityEnchantmentTableRenderer.class), ModelBook.class);
    public static ReflectorField TileEntityEnderChestRenderer_modelChest =
            new ReflectorField(new ReflectorClass(TileEntityEnderChestRenderer.class), ModelChest.class);
    public static ReflectorField TileEntitySignRenderer_model =
            new ReflectorField(new ReflectorClass(TileEntitySignRenderer.class), ModelSign.class);
    /**
     * The field type is ModelSkeletonHead, the same type used for the wither skull renderer's
     * model.
     */
    public static ReflectorField TileEntitySkullRenderer_humanoidHead =
            new ReflectorField(new ReflectorClass(TileEntitySkullRenderer.class), ModelSkeletonHead.class);

    /**
     * Holds only static members, so the constructor is private and never called here.
     */
    private Reflector() {
    }

    /** The field's value in obj (null obj: a static field), or null when the field is missing. */
    public static Object getFieldValue(Object obj, ReflectorField refField) {
        // The lookup and the read both sit in the try. A wrong obj class, a null obj for an
        // instance field or refused access is printed and gives null. A null result therefore
        // cannot tell a missing field from a field that holds null.
        try {
            Field field = refField.getTargetField();
            if (field == null) {
                return null;
            }
            // A primitive field comes back boxed: an int field holding 3 gives Integer 3.
            return field.get(obj);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /** The value of the index-th field of the set, or null when there is no such field. */
    public static Object getFieldValue(Object obj, ReflectorFields refFields, int index) {
        // The set picks the descriptor. A null descriptor gives null without touching obj;
        // otherwise the single-field read applies, with its error handling.
        ReflectorField refField = refFields.getReflectorField(index);
        return refField == null ? null : getFieldValue(obj, refField);
    }

    /** Sets the field in obj (null obj: a static field); false when the field is missing or refuses. */
    public static boolean setFieldValue(Object obj, ReflectorField refField, Object value) {
        // Failures from the lookup or the write are printed and reported as false, so callers
        // learn only whether the value was stored.
        try {
            Field field = refField.getTargetField();
            if (field == null) {
                return false;
            }
            // A value of the wrong type, or null for a primitive field, throws
            // IllegalArgumentException inside the try and gives false.
            field.set(obj, value);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /** A new instance through the constructor, or null when it is missing or throws. */
    public static Object newInstance(ReflectorConstructor refConstr, Object... params) {
        // This lookup is outside the try, so an exception from getTargetConstructor reaches the
        // caller instead of becoming null.
        Constructor constructor = refConstr.getTargetConstructor();
        if (constructor == null) {
            return null;
        }
        try {
            // params become the constructor's arguments in order. A wrong count or type, or an
            // exception thrown by the constructor itself, is printed and gives null.
            return constructor.newInstance(params);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /** True when both lists name the same types in the same order. */
    public static boolean matchesTypes(Class[] pTypes, Class[] cTypes) {
        // Checked first, so the loop can index both arrays by cTypes.length without running past
        // the end of pTypes.
        if (pTypes.length != cTypes.length) {
            return false;
        }
        for (int i = 0; i < cTypes.length; ++i) {
            // Compares by identity, with no subtype or boxing match: {Integer.class} against
            // {int.class} is false, and so is {String.class} against {Object.class}.
            if (pTypes[i] != cTypes[i]) {
                return false;
            }
        }
        return true;
    }
}
