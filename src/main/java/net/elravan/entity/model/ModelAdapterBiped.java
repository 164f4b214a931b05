/*
 * Maps part names of a biped model to its ModelRenderer fields and reports the list of those names
 * for an adapter subclass. The names sit in a static string table that is filled once, at class
 * load, by three decoders that each start from Base64 text. Every index, size and loop bound is
 * read from a static int table, so that table must be built before the string table.
 * getModelRenderer compares the requested name with table entries in a fixed order and returns the
 * matching field, while getModelRendererNames copies other entries into a new array.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

public abstract class ModelAdapterBiped extends ModelAdapter {
    /**
     * Holds the decoded part names, and each slot is reached only through an index taken from
     * intTable.
     */
    private static String[] stringTable;
    /**
     * Supplies every array index, array size and loop bound used in the class; it is filled by
     * initIntTable.
     */
    private static int[] intTable;

    static {
        // The string table is indexed through the int table, so the int table comes first
        initIntTable();
        initStringTable();
    }

    /**
     * Passes the entity class, name and shadow size straight to the ModelAdapter constructor.
     */
    public ModelAdapterBiped(Class entityClass, String name, float shadowSize) {
        super(entityClass, name, shadowSize);
    }

    @Override
    public ModelRenderer getModelRenderer(ModelBase modelBase, String modelPart) {
        // A model that is not a ModelBiped, including a null model (instanceof is false for null),
        // yields null before modelPart is read.
        if (isZero(modelBase instanceof ModelBiped ? 1 : 0)) {
            return null;
        } else {
            ModelBiped modelBiped = (ModelBiped)modelBase;
            // Stays null when modelPart matches none of the seven entries; the first matching
            // branch wins, so a repeated table string resolves to the earlier field.
            ModelRenderer modelrenderer = null;
            if (isNonZero(modelPart.equals(stringTable[intTable[0]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedHead;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[1]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedHeadwear;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[2]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedBody;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[3]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedLeftArm;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[4]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedRightArm;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[5]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedLeftLeg;
            } else if (isNonZero(modelPart.equals(stringTable[intTable[6]]) ? 1 : 0)) {
                modelrenderer = modelBiped.bipedRightLeg;
            }

            return modelrenderer;
        }
    }

    @Override
    public String[] getModelRendererNames() {
        // Length comes from intTable[7], and the seven assignments below fill positions
        // intTable[0] through intTable[6] from string entries at intTable[7] through intTable[13].
        String[] names = new String[intTable[7]];
        names[intTable[0]] = stringTable[intTable[7]];
        names[intTable[1]] = stringTable[intTable[8]];
        names[intTable[2]] = stringTable[intTable[9]];
        names[intTable[3]] = stringTable[intTable[10]];
        names[intTable[4]] = stringTable[intTable[11]];
        names[intTable[5]] = stringTable[intTable[12]];
        names[intTable[6]] = stringTable[intTable[13]];
        return names;
    }

    // Decrypts a Base64 DES ciphertext with a key taken from the digest of the given key
    private static String decryptDes(String str, String key) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest of the UTF-8 key to intTable[8] bytes to
            // form the DES key material.
            byte[] keyPad = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyPad, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set to decrypt.
            cipher.init(intTable[2], secretKeySpec);
            byte[] encrypted = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 ciphertext using the full digest of the given key as the secret key
    private static String decryptDigestKey(String str, String key) {
        try {
            // The whole digest is used as the key, so its length is whatever the digest algorithm
            // produces, not a fixed size.
            byte[] keyPad = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyPad, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
            byte[] encrypted = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String str, String key) {
        // This decode sits outside any try block, so malformed Base64 raises
        // IllegalArgumentException to the caller instead of returning null.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = key.toCharArray();
        // keyIndex advances with i and wraps by modulo, so a three-character key applies its
        // characters 0, 1, 2, 0, 1 to input positions 0 through 4.
        int keyIndex = intTable[0];
        char[] chars = str.toCharArray();
        int length = chars.length;

        for (int i = intTable[0]; isLessThan(i, length); i += intTable[1]) {
            char c = chars[i];
            stringBuilder.append((char) (c ^ charArray[keyIndex % charArray.length]));
            keyIndex++;
        }

        return String.valueOf(stringBuilder);
    }

    private static void initStringTable() {
        // The array is sized by intTable[14], and the fourteen calls below fill the slots at
        // intTable[0] through intTable[13].
        stringTable = new String[intTable[14]];
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decryptDes("", "");
        stringTable[intTable[2]] = decryptXor("", "");
        stringTable[intTable[3]] = decryptDigestKey("", "");
        stringTable[intTable[4]] = decryptXor("", "");
        stringTable[intTable[5]] = decryptDes("", "");
        stringTable[intTable[6]] = decryptDigestKey("", "");
        stringTable[intTable[7]] = decryptXor("", "");
        stringTable[intTable[8]] = decryptXor("", "");
        stringTable[intTable[9]] = decryptDes("", "");
        stringTable[intTable[10]] = decryptXor("", "");
        stringTable[intTable[11]] = decryptDigestKey("", "");
        stringTable[intTable[12]] = decryptXor("", "");
        stringTable[intTable[13]] = decryptDes("", "");
    }

    private static void initIntTable() {
        // Fifteen entries are built from constant expressions, and those at indices 1 to 3 are
        // plain literals.
        intTable = new int[15];
        intTable[0] = (0x41 ^ 0x78 ^ (0x2e ^ 0x1f)) & (0x0 ^ 0xd ^ (0x61 ^ 0x71) ^ -1);
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 0xe9 ^ 0xa4 ^ (0x68 ^ 0x21);
        intTable[5] = 77 + 71 - 71 + 64 ^ 54 + 29 - 45 + 98;
        intTable[6] = 0x28 ^ 0x2e;
        intTable[7] = 0x40 ^ 6 ^ (0x28 ^ 0x69);
        intTable[8] = 1 ^ 9;
        intTable[9] = 0x6c ^ 0x14 ^ (0xa ^ 0x7b);
        intTable[10] = 0x69 ^ 0x2e ^ (0xc4 ^ 0x89);
        intTable[11] = 0x3d ^ 0x36;
        intTable[12] = 197 + 134 - 213 + 85 ^ 35 + 57 - -82 + 25;
        intTable[13] = 0xcf ^ 0x89 ^ (0x5f ^ 0x14);
        intTable[14] = 50 + 27 - 65 + 117 ^ 64 + 129 - 167 + 117;
    }

    /**
     * These predicates stand in for direct boolean tests and the loop comparison in the methods
     * above.
     */
    private static boolean isZero(int num) {
        return num == 0;
    }

    private static boolean isNonZero(int num) {
        return num != 0;
    }

    private static boolean isLessThan(int num, int compare) {
        return num < compare;
    }
}
