/*
 * Maps part names to the six ModelRenderer fields of a quadruped model (head, body, four legs) for
 * subclasses such as the pig adapter. Part names live in a twelve-slot string table that is filled
 * once at class load by three decoders: a repeating-key XOR, a cipher named by the table, and DES.
 * Every index, length and cipher mode is read from a thirteen-slot integer table. That table is
 * set first, because the decoders and initStrings depend on it.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelQuadruped;
import net.minecraft.client.model.ModelRenderer;

public abstract class ModelAdapterQuadruped extends ModelAdapter
{
    private static String[] stringConstants;
    private static int[] intConstants;
    
    @Override
    public String[] getModelRendererNames() {
        // The result has six entries copied from string slots 6 to 11. getModelRenderer, in
        // contrast, compares part names against slots 0 to 5.
        final String[] names = new String[ModelAdapterQuadruped.intConstants[6]];
        names[ModelAdapterQuadruped.intConstants[0]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[6]];
        names[ModelAdapterQuadruped.intConstants[1]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[7]];
        names[ModelAdapterQuadruped.intConstants[2]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[8]];
        names[ModelAdapterQuadruped.intConstants[3]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[9]];
        names[ModelAdapterQuadruped.intConstants[4]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[10]];
        names[ModelAdapterQuadruped.intConstants[5]] = ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[11]];
        return names;
    }
    
    // Decodes a Base64 string constant and XORs it with the repeated key string
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // n counts characters decoded so far and selects the key character, so the key repeats
        // over the text.
        int n = ModelAdapterQuadruped.intConstants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = ModelAdapterQuadruped.intConstants[0]; i < length; ++i) {
            final char c = charArray2[i];
            // Worked case: with a 3-char key, the character at position 4 is XORed with key char 4
            // % 3 = 1.
            final char c2 = (char)(c ^ charArray[n % charArray.length]);
            sb.append(c2);
            ++n;
        }
        return String.valueOf(sb);
    }
    
    // Decrypts a Base64 string constant with a key taken from the digest of the key string
    private static String decryptCipher(final String s, final String s2) {
        try {
            // Unlike decryptDes, the whole digest is used as the key, with no cutting to a fixed
            // length.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ModelAdapterQuadruped.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Failures print a trace and return null, so that table slot holds null.
            return null;
        }
    }
    
    public ModelAdapterQuadruped(final Class entityClass, final String name, final float shadowSize) {
        super(entityClass, name, shadowSize);
    }
    
    private static void initStrings() {
        (ModelAdapterQuadruped.stringConstants = new String[ModelAdapterQuadruped.intConstants[12]])[ModelAdapterQuadruped.intConstants[0]] = decodeXor("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[1]] = decryptCipher("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[2]] = decryptDes("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[3]] = decryptCipher("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[4]] = decodeXor("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[5]] = decryptCipher("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[6]] = decryptDes("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[7]] = decryptDes("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[8]] = decodeXor("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[9]] = decodeXor("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[10]] = decryptDes("", "");
        ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[11]] = decodeXor("", "");
    }
    
    // Decrypts a Base64 string constant with a DES key cut from the digest of the key string
    private static String decryptDes(final String s, final String s2) {
        try {
            // The digest is cut or padded to intConstants[8], which is 8 bytes, as DES keys need.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ModelAdapterQuadruped.intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ModelAdapterQuadruped.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    @Override
    public ModelRenderer getModelRenderer(final ModelBase modelBase, final String modelPart) {
        ModelRenderer modelRenderer;
        // Any model that is not a ModelQuadruped yields null, with no cast attempted.
        if (isZero(modelBase instanceof ModelQuadruped ? 1 : 0)) {
            modelRenderer = null;
        }
        else {
            final ModelQuadruped modelQuadruped = (ModelQuadruped)modelBase;
            // This is an exact, case-sensitive match chain in which the first hit wins: slots 0 to
            // 5 map, in order, to head, body, leg1, leg2, leg3 and leg4.
            if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[0]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.head;
            }
            else if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[1]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.body;
            }
            else if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[2]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.leg1;
            }
            else if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[3]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.leg2;
            }
            else if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[4]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.leg3;
            }
            else if (isNonZero(modelPart.equals(ModelAdapterQuadruped.stringConstants[ModelAdapterQuadruped.intConstants[5]]) ? 1 : 0)) {
                modelRenderer = modelQuadruped.leg4;
            }
            else {
                // An unrecognised part name also yields null, so callers must handle null for both
                // this case and a wrong model type.
                modelRenderer = null;
            }
        }
        return modelRenderer;
    }
    
    /**
     * Takes the 0/1 results of the ternaries above; isZero is true only for 0.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Returns true for any value except 0, so 1 from a matched equals counts as a hit.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static void initInts() {
        (ModelAdapterQuadruped.intConstants = new int[13])[0] = 0;
        ModelAdapterQuadruped.intConstants[1] = " ".length();
        ModelAdapterQuadruped.intConstants[2] = "  ".length();
        ModelAdapterQuadruped.intConstants[3] = "   ".length();
        ModelAdapterQuadruped.intConstants[4] = 4;
        ModelAdapterQuadruped.intConstants[5] = 5;
        ModelAdapterQuadruped.intConstants[6] = 6;
        ModelAdapterQuadruped.intConstants[7] = 7;
        ModelAdapterQuadruped.intConstants[8] = 8;
        ModelAdapterQuadruped.intConstants[9] = 9;
        ModelAdapterQuadruped.intConstants[10] = 10;
        ModelAdapterQuadruped.intConstants[11] = 11;
        ModelAdapterQuadruped.intConstants[12] = 12;
    }
    
    static {
        // Ints before strings: initStrings and all three decoders index into intConstants.
        initInts();
        initStrings();
    }
}
