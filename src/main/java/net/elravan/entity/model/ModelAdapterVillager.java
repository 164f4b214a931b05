/*
 * Adapts the villager entity model: the adapter registers for EntityVillager with a shadow size of
 * 0.5, creates a fresh ModelVillager, maps part-name strings to that model's ModelRenderer fields
 * and builds a RenderVillager that draws a supplied model. Every part name and the adapter's own
 * name come from the lookupStrings table, which the static block fills once at class load through
 * one of three decoding helpers. Every index into that table and into the names array is read from
 * the constants array.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelVillager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderVillager;
import net.minecraft.entity.passive.EntityVillager;

public class ModelAdapterVillager extends ModelAdapter {
    private static String[] lookupStrings;
    private static int[] constants;

    static {
        // initConstants has to run first, because initLookupStrings sizes its array from
        // constants[13] and indexes it through constants; reversing the calls would dereference a
        // null array.
        initConstants();
        initLookupStrings();
    }

    public ModelAdapterVillager() {
        // The name is read from the table, so the static block must already have filled
        // lookupStrings before any instance is built.
        super(EntityVillager.class, lookupStrings[constants[0]], 0.5F);
    }

    @Override
    public ModelBase makeModel() {
        // Each call returns a new model instance, so changing its parts never touches another
        // adapter's model.
        return new ModelVillager(0.0F);
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
        // Any model that is not a ModelVillager, including null since instanceof is false on null,
        // yields null rather than a ClassCastException.
        if (isZero(model instanceof ModelVillager ? 1 : 0)) {
            return null;
        } else {
            ModelVillager modelVillager = (ModelVillager) model;
            ModelRenderer renderer;
            // Matching uses equals, so it is exact and case-sensitive, and a null modelPart throws
            // NullPointerException here. The entries are tested in order and the first match wins.
            if (isNonZero(modelPart.equals(lookupStrings[constants[1]]) ? 1 : 0)) {
                renderer = modelVillager.villagerHead;
            } else if (isNonZero(modelPart.equals(lookupStrings[constants[2]]) ? 1 : 0)) {
                renderer = modelVillager.villagerBody;
            } else if (isNonZero(modelPart.equals(lookupStrings[constants[3]]) ? 1 : 0)) {
                renderer = modelVillager.villagerArms;
            } else if (isNonZero(modelPart.equals(lookupStrings[constants[4]]) ? 1 : 0)) {
                renderer = modelVillager.leftVillagerLeg;
            } else if (isNonZero(modelPart.equals(lookupStrings[constants[5]]) ? 1 : 0)) {
                renderer = modelVillager.rightVillagerLeg;
            } else {
                // The last entry selects the nose; a name matching none of the six entries returns
                // null.
                renderer = isNonZero(modelPart.equals(lookupStrings[constants[6]]) ? 1 : 0) ? modelVillager.villagerNose : null;
            }
            return renderer;
        }
    }

    @Override
    public String[] getModelRendererNames() {
        // The array length and slot indices come from constants, and the entries are read from
        // lookupStrings at constants[7] through constants[12], while getModelRenderer compares
        // against constants[1] through constants[6].
        String[] names = new String[constants[6]];
        names[constants[0]] = lookupStrings[constants[7]];
        names[constants[1]] = lookupStrings[constants[8]];
        names[constants[2]] = lookupStrings[constants[9]];
        names[constants[3]] = lookupStrings[constants[10]];
        names[constants[4]] = lookupStrings[constants[11]];
        names[constants[5]] = lookupStrings[constants[12]];
        return names;
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
        // The RenderManager comes from the running client's singleton, so this only works once the
        // game client exists.
        Minecraft minecraft = Minecraft.getMinecraft();
        RenderManager renderManager = minecraft.getRenderManager();
        RenderVillager render = new RenderVillager(renderManager);
        // Overwriting mainModel and shadowSize after construction makes the renderer draw the
        // passed model and shadow instead of whatever its constructor set.
        render.mainModel = modelBase;
        render.shadowSize = shadowSize;
        return render;
    }

    private static void initConstants() {
        // Fourteen slots, indices 0 to 13; slot 13 holds the size of the lookup table.
        constants = new int[13 + 1];
        constants[0] = (0xcf ^ 0xc5 ^ (0x86 ^ 0x97)) & (0xb5 ^ 0xbe ^ (0x59 ^ 0x49) ^ -" ".length());
        // Strings of one, two and three spaces give lengths 1, 2 and 3; slot 2 is also the mode
        // both decryptors pass to Cipher.init, where 2 is Cipher.DECRYPT_MODE.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x98 ^ 0x9c;
        constants[5] = 0x1b ^ 0x1e;
        constants[6] = 80 + 47 - 48 + 84 ^ 63 + 120 - 72 + 54;
        constants[7] = 0x6f ^ 0x5e ^ (0x96 ^ 0xa0);
        constants[8] = 0x55 ^ 0x5d;
        constants[9] = 98 + 110 - 179 + 112 ^ 123 + 70 - 75 + 14;
        constants[10] = 0x94 ^ 0x9e;
        constants[11] = 0xc9 ^ 0xc2;
        constants[12] = 0xa5 ^ 0xa9;
        constants[13] = 0 ^ 0xd;
    }

    private static void initLookupStrings() {
        // The DES and digest-key decoders return null when decryption throws, so a failed entry
        // leaves null in its slot for later lookups.
        lookupStrings = new String[constants[13]];
        lookupStrings[constants[0]] = decryptDes("", "");
        lookupStrings[constants[1]] = decryptDes("", "");
        lookupStrings[constants[2]] = decryptDes("", "");
        lookupStrings[constants[3]] = decryptDigestKey("", "");
        lookupStrings[constants[4]] = decodeXorString("", "");
        lookupStrings[constants[5]] = decryptDigestKey("", "");
        lookupStrings[constants[6]] = decryptDigestKey("", "");
        lookupStrings[constants[7]] = decodeXorString("", "");
        lookupStrings[constants[8]] = decodeXorString("", "");
        lookupStrings[constants[9]] = decryptDes("", "");
        lookupStrings[constants[10]] = decryptDigestKey("", "");
        lookupStrings[constants[11]] = decryptDigestKey("", "");
        lookupStrings[constants[12]] = decryptDes("", "");
    }

    /**
     * The callers turn each boolean into 1 or 0 before it is tested here.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Decrypts Base64 text with a key derived from the digest of the given key string.
    private static String decryptDigestKey(String encoded, String key) {
        try {
            // The whole digest of the key string becomes the key bytes, so the key length equals
            // the digest algorithm's output length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures of any kind are printed and swallowed, and null is returned instead of an
            // exception.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, using the first 8 digest bytes of the key string.
    private static String decryptDes(String encoded, String key) {
        try {
            // DES takes an 8-byte key, which is why the longer digest is truncated.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int index = constants[0];

        // Both indices start at constants[0] and advance together, so the modulo wraps the key:
        // with key "ab" and three chars, they are XORed with 'a', 'b', 'a'.
        for (int length = chars.length; isLessThan(index, length); ++index) {
            char c = chars[index];
            // XOR works per UTF-16 char of the Base64-decoded text, so the result has as many
            // chars as that decoded string.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
}
