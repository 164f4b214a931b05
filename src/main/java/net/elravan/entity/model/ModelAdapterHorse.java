/*
 * Adapts the horse model to a generic model-adapter base: it creates ModelHorse models and
 * RenderHorse renderers, lists the model's part names, and resolves a part name to a ModelRenderer
 * by looking up an index and reading that slot through Reflector.ModelHorse_ModelRenderers. Every
 * name and index comes from two static tables. The static initializer fills intTable first, then
 * stringTable, because the string table's size and slot positions are read from intTable. Each
 * string slot is produced by one of three decoders that take Base64 text and a key string: one
 * XORs characters and two go through javax.crypto ciphers. The name-to-index map is built on the
 * first part lookup and reused afterwards.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelHorse;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.elravan.reflect.Reflector;

/**
 * The adapter ties EntityHorse to the horse model. Every lookup it serves reads the static tables
 * below, so those tables must be fully built before any method or constructor here can work.
 */
public class ModelAdapterHorse extends ModelAdapter {
    /**
     * Decoded strings, reached only through positions held in intTable and never through literal
     * positions. Its length is intTable[79]. A slot may hold null when one of the cipher-based
     * decoders fails.
     */
    private static String[] stringTable;
    /**
     * Shared cache of part name to renderer index for all instances. It stays null until
     * getMapPartFields first runs, and the same map is returned from then on.
     */
    private static Map<String, Integer> mapPartFields;
    /**
     * Holds every array position and several numeric arguments used in this class, such as the DES
     * key length and the cipher mode. initStringTable depends on it, so it must be filled first.
     */
    private static int[] intTable;

    public ModelAdapterHorse() {
        // The adapter name is read from stringTable. The JVM runs the static initializer before
        // any constructor, so the table is already populated here. The shadow size is fixed at
        // 0.75.
        super(EntityHorse.class, stringTable[intTable[0]], 0.75f);
    }

    @Override
    public ModelBase makeModel() {
        // Returns a new model on each call and keeps no reference to it.
        return new ModelHorse();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase modelBase, final String modelPart) {
        // Any model that is not a ModelHorse gets null, so the cast below never throws
        // ClassCastException.
        if (isZero(modelBase instanceof ModelHorse ? 1 : 0)) {
            return null;
        }
        final ModelHorse modelHorse = (ModelHorse) modelBase;
        final Map<String, Integer> mapPartFields = getMapPartFields();
        // A part name that is not in the map yields null instead of a renderer.
        if (isNonZero(mapPartFields.containsKey(modelPart) ? 1 : 0)) {
            // The stored index picks which entry of the horse model's renderer field Reflector
            // reads. Every map value is an autoboxed int from intTable, so the unboxing cast never
            // sees null.
            return (ModelRenderer) Reflector.getFieldValue(modelHorse, Reflector.ModelHorse_ModelRenderers, (int) mapPartFields.get(modelPart));
        }
        return null;
    }

    @Override
    public String[] getModelRendererNames() {
        // Builds a new 39-element array on each call, so callers may change it without affecting
        // later calls. The names come from the slots at intTable[2] through intTable[39], and the
        // slot at intTable[1] is placed last.
        return new String[] { stringTable[intTable[2]], stringTable[intTable[3]], stringTable[intTable[4]], stringTable[intTable[5]], stringTable[intTable[6]], stringTable[intTable[7]], stringTable[intTable[8]], stringTable[intTable[9]], stringTable[intTable[10]], stringTable[intTable[11]], stringTable[intTable[12]], stringTable[intTable[13]], stringTable[intTable[14]], stringTable[intTable[15]], stringTable[intTable[16]], stringTable[intTable[17]], stringTable[intTable[18]], stringTable[intTable[19]], stringTable[intTable[20]], stringTable[intTable[21]], stringTable[intTable[22]], stringTable[intTable[23]], stringTable[intTable[24]], stringTable[intTable[25]], stringTable[intTable[26]], stringTable[intTable[27]], stringTable[intTable[28]], stringTable[intTable[29]], stringTable[intTable[30]], stringTable[intTable[31]], stringTable[intTable[32]], stringTable[intTable[33]], stringTable[intTable[34]], stringTable[intTable[35]], stringTable[intTable[36]], stringTable[intTable[37]], stringTable[intTable[38]], stringTable[intTable[39]], stringTable[intTable[1]] };
    }
    
    /**
     * Lets a subclass supply its own entity class, name and shadow size in place of the horse
     * defaults passed by the public constructor.
     */
    protected ModelAdapterHorse(final Class entityClass, final String name, final float shadowSize) {
        super(entityClass, name, shadowSize);
    }
    
    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
        // The cast requires a ModelHorse; any other model type throws ClassCastException here,
        // unlike getModelRenderer, which returns null. The renderer is tied to the running
        // client's render manager.
        return new RenderHorse(Minecraft.getMinecraft().getRenderManager(), (ModelHorse)modelBase, shadowSize);
    }
    
    // Lazily builds the part name to model renderer index map
    private static Map<String, Integer> getMapPartFields() {
        // On later calls the cached map is returned as it is, with no rebuilding.
        if (isNotNull(ModelAdapterHorse.mapPartFields)) {
            return ModelAdapterHorse.mapPartFields;
        }
        (ModelAdapterHorse.mapPartFields = new HashMap<String, Integer>()).put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[40]], ModelAdapterHorse.intTable[0]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[41]], ModelAdapterHorse.intTable[2]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[42]], ModelAdapterHorse.intTable[3]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[43]], ModelAdapterHorse.intTable[4]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[44]], ModelAdapterHorse.intTable[5]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[45]], ModelAdapterHorse.intTable[6]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[46]], ModelAdapterHorse.intTable[7]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[47]], ModelAdapterHorse.intTable[8]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[48]], ModelAdapterHorse.intTable[9]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[49]], ModelAdapterHorse.intTable[10]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[50]], ModelAdapterHorse.intTable[11]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[51]], ModelAdapterHorse.intTable[12]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[52]], ModelAdapterHorse.intTable[13]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[53]], ModelAdapterHorse.intTable[14]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[54]], ModelAdapterHorse.intTable[15]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[55]], ModelAdapterHorse.intTable[16]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[56]], ModelAdapterHorse.intTable[17]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[57]], ModelAdapterHorse.intTable[18]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[58]], ModelAdapterHorse.intTable[19]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[59]], ModelAdapterHorse.intTable[20]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[60]], ModelAdapterHorse.intTable[21]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[61]], ModelAdapterHorse.intTable[22]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[62]], ModelAdapterHorse.intTable[23]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[63]], ModelAdapterHorse.intTable[24]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[64]], ModelAdapterHorse.intTable[25]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[65]], ModelAdapterHorse.intTable[26]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[66]], ModelAdapterHorse.intTable[27]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[67]], ModelAdapterHorse.intTable[28]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[68]], ModelAdapterHorse.intTable[29]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[69]], ModelAdapterHorse.intTable[30]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[70]], ModelAdapterHorse.intTable[31]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[71]], ModelAdapterHorse.intTable[32]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[72]], ModelAdapterHorse.intTable[33]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[73]], ModelAdapterHorse.intTable[34]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[74]], ModelAdapterHorse.intTable[35]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[75]], ModelAdapterHorse.intTable[36]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[76]], ModelAdapterHorse.intTable[37]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[77]], ModelAdapterHorse.intTable[38]);
        ModelAdapterHorse.mapPartFields.put(ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[78]], ModelAdapterHorse.intTable[39]);
        // The same instance is handed out on every call, so a caller that changes it changes the
        // lookups of every adapter instance.
        return ModelAdapterHorse.mapPartFields;
    }
    
    /**
     * The key string is hashed, and Arrays.copyOf cuts the digest to intTable[9] bytes, or pads it
     * with zero bytes if the digest is shorter, before it becomes a DES key. The mode passed to
     * init is intTable[3]. The input is Base64-decoded before doFinal, and the output bytes are
     * read as UTF-8. Any exception, including an unknown algorithm, a bad key, bad Base64 or bad
     * padding, is printed and turned into null, so the caller's table slot becomes null rather
     * than the class failing to load.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ModelAdapterHorse.intTable[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ModelAdapterHorse.intTable[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Works like decryptDes, except that the full digest is used as the key with no resizing, and
     * the key and cipher algorithm names come from the literals here. Failures are likewise
     * printed and returned as null.
     */
    private static String decryptWithDigestKey(String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ModelAdapterHorse.intTable[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Base64-decodes the input into UTF-8 text, then XORs each character with a character of the
     * key. Both counters start at intTable[0] and advance together, so text character j pairs with
     * key character (start + j) mod key length. With a three-character key, text characters 0 and
     * 3 share a key character. Unlike the two cipher-based decoders, this one has no catch, so bad
     * Base64 propagates out of the static initializer.
     */
    private static String decryptXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        int i = ModelAdapterHorse.intTable[0];
        final char[] charArray = s2.toCharArray();
        final char[] charArray2 = s3.toCharArray();
        for (int length = charArray2.length, j = ModelAdapterHorse.intTable[0]; isLessThan(j, length); ++i, ++j) {
            // The XOR works on 16-bit chars, so a result can fall outside the characters found in
            // the decoded input.
            sb.append((char)(charArray2[j] ^ charArray[i % charArray.length]));
        }
        return String.valueOf(sb);
    }
    
    /**
     * This and the three helpers below wrap single comparisons. Callers turn boolean tests into 1
     * or 0 before passing them to isZero and isNonZero.
     */
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    static {
        // The order is required: initStringTable reads its array size and every slot position from
        // intTable, and indexing a null intTable would throw during class loading.
        initIntTable();
        initStringTable();
        // The field is cleared explicitly after the tables exist, so the map is only built later,
        // on demand, by getMapPartFields.
        ModelAdapterHorse.mapPartFields = null;
    }
    
    private static void initIntTable() {
        (ModelAdapterHorse.intTable = new int[80])[0] = (0x7d ^ 0x2c) & ~(0x19 ^ 0x48);
        ModelAdapterHorse.intTable[1] = 0x61 ^ 0x46;
        // Entries 2 to 4 are taken from the lengths of short literal strings instead of XOR
        // expressions.
        ModelAdapterHorse.intTable[2] = " ".length();
        ModelAdapterHorse.intTable[3] = "  ".length();
        ModelAdapterHorse.intTable[4] = "   ".length();
        ModelAdapterHorse.intTable[5] = 0xb2 ^ 0xb6;
        ModelAdapterHorse.intTable[6] = 0x40 ^ 0x34 ^ (0x39 ^ 0x48);
        ModelAdapterHorse.intTable[7] = 0x2b ^ 0x2d;
        ModelAdapterHorse.intTable[8] = 0x63 ^ 0x64;
        ModelAdapterHorse.intTable[9] = 0x76 ^ 0x1f ^ (0x58 ^ 0x39);
        ModelAdapterHorse.intTable[10] = 6 + 26 - 21 + 122 ^ 24 + 82 - -20 + 14;
        ModelAdapterHorse.intTable[11] = 0x8d ^ 0x87;
        ModelAdapterHorse.intTable[12] = 0xdb ^ 0x84 ^ (0xfa ^ 0xae);
        ModelAdapterHorse.intTable[13] = 0x26 ^ 0x2a;
        ModelAdapterHorse.intTable[14] = 0x4f ^ 0x20 ^ (0xd9 ^ 0xbb);
        ModelAdapterHorse.intTable[15] = 100 + 37 - -3 + 19 ^ 67 + 64 - 122 + 136;
        ModelAdapterHorse.intTable[16] = 0x34 ^ 0x3b;
        ModelAdapterHorse.intTable[17] = 0xa0 ^ 0x90 ^ (0x6d ^ 0x4d);
        ModelAdapterHorse.intTable[18] = 0x1d ^ 0xc;
        ModelAdapterHorse.intTable[19] = 0xdd ^ 0xa1 ^ (6 ^ 0x68);
        ModelAdapterHorse.intTable[20] = 0x81 ^ 0x8b ^ (0xbb ^ 0xa2);
        ModelAdapterHorse.intTable[21] = 40 + 132 - 165 + 148 ^ 22 + 61 - 21 + 81;
        ModelAdapterHorse.intTable[22] = 55 + 117 - 5 + 8 ^ 64 + 177 - 194 + 139;
        ModelAdapterHorse.intTable[23] = 0x7c ^ 0x6a;
        ModelAdapterHorse.intTable[24] = 0xff ^ 0xbe ^ (0x4d ^ 0x1b);
        ModelAdapterHorse.intTable[25] = 0x38 ^ 0x20;
        ModelAdapterHorse.intTable[26] = 0x55 ^ 0x4c;
        ModelAdapterHorse.intTable[27] = 0x9a ^ 0x80;
        ModelAdapterHorse.intTable[28] = 130 + 106 - 83 + 5 ^ 131 + 96 - 166 + 72;
        ModelAdapterHorse.intTable[29] = 0x3e ^ 0x4c ^ (0x39 ^ 0x57);
        ModelAdapterHorse.intTable[30] = 0xa0 ^ 0xbd;
        ModelAdapterHorse.intTable[31] = 0x12 ^ 0xc;
        ModelAdapterHorse.intTable[32] = 0xad ^ 0xb2;
        ModelAdapterHorse.intTable[33] = 0x3a ^ 0x63 ^ (0xbb ^ 0xc2);
        ModelAdapterHorse.intTable[34] = 0x4a ^ 0x6b;
        ModelAdapterHorse.intTable[35] = 0x33 ^ 0x11;
        ModelAdapterHorse.intTable[36] = 0xd3 ^ 0x8c ^ (0x3d ^ 0x41);
        ModelAdapterHorse.intTable[37] = 0x15 ^ 0x31;
        ModelAdapterHorse.intTable[38] = 0x20 ^ 0x7f ^ (0x44 ^ 0x3e);
        ModelAdapterHorse.intTable[39] = 59 + 181 - 79 + 29 ^ 14 + 134 - 8 + 12;
        ModelAdapterHorse.intTable[40] = 0xb0 ^ 0x98;
        ModelAdapterHorse.intTable[41] = 0x66 ^ 0x35 ^ (4 ^ 0x7e);
        ModelAdapterHorse.intTable[42] = 0x55 ^ 0x58 ^ (0x33 ^ 0x14);
        ModelAdapterHorse.intTable[43] = 0xb4 ^ 0x9f;
        ModelAdapterHorse.intTable[44] = 0xb2 ^ 0x9e;
        ModelAdapterHorse.intTable[45] = 40 + 49 - 23 + 66 ^ 84 + 93 - 19 + 11;
        ModelAdapterHorse.intTable[46] = 0x76 ^ 0x58;
        ModelAdapterHorse.intTable[47] = 0x80 ^ 0xaf;
        ModelAdapterHorse.intTable[48] = 82 + 54 - 45 + 48 ^ 49 + 77 - -7 + 54;
        ModelAdapterHorse.intTable[49] = 0x99 ^ 0xa8;
        ModelAdapterHorse.intTable[50] = 215 + 7 - 113 + 133 ^ 152 + 92 - 233 + 181;
        ModelAdapterHorse.intTable[51] = 1 ^ 0x32;
        ModelAdapterHorse.intTable[52] = 0xfa ^ 0x83 ^ (0xf3 ^ 0xbe);
        ModelAdapterHorse.intTable[53] = 0x74 ^ 0x41;
        ModelAdapterHorse.intTable[54] = 0x31 ^ 0x46 ^ (0xef ^ 0xae);
        ModelAdapterHorse.intTable[55] = 6 ^ 0x31;
        ModelAdapterHorse.intTable[56] = 0x2d ^ 0x6c ^ (0x73 ^ 0xa);
        ModelAdapterHorse.intTable[57] = 0xe7 ^ 0xb6 ^ (0x5a ^ 0x32);
        ModelAdapterHorse.intTable[58] = 0x2b ^ 0x11;
        ModelAdapterHorse.intTable[59] = 0x96 ^ 0xad;
        ModelAdapterHorse.intTable[60] = 0x47 ^ 0x7b;
        ModelAdapterHorse.intTable[61] = 0x3b ^ 6;
        ModelAdapterHorse.intTable[62] = 0x73 ^ 1 ^ (0x13 ^ 0x5f);
        ModelAdapterHorse.intTable[63] = 107 + 60 - 22 + 12 ^ 153 + 157 - 165 + 17;
        ModelAdapterHorse.intTable[64] = 0x8a ^ 0xab ^ (0xa3 ^ 0xc2);
        ModelAdapterHorse.intTable[65] = 0x61 ^ 0x20;
        ModelAdapterHorse.intTable[66] = 0x15 ^ 0x57;
        ModelAdapterHorse.intTable[67] = 0x2b ^ 0x68;
        ModelAdapterHorse.intTable[68] = 0x43 ^ 0x54 ^ (0x4a ^ 0x19);
        ModelAdapterHorse.intTable[69] = 0x87 ^ 0xc2;
        ModelAdapterHorse.intTable[70] = 0xe2 ^ 0xa4;
        ModelAdapterHorse.intTable[71] = 0x62 ^ 0x10 ^ (0xb9 ^ 0x8c);
        ModelAdapterHorse.intTable[72] = 0xc8 ^ 0x80;
        ModelAdapterHorse.intTable[73] = 0x26 ^ 0x6f;
        ModelAdapterHorse.intTable[74] = 202 + 114 - 298 + 232 ^ 12 + 56 - 2 + 110;
        ModelAdapterHorse.intTable[75] = 173 + 234 - 196 + 35 ^ 75 + 165 - 113 + 62;
        ModelAdapterHorse.intTable[76] = 0xe9 ^ 0xab ^ (0x13 ^ 0x1d);
        ModelAdapterHorse.intTable[77] = 0x3e ^ 0x15 ^ (0x29 ^ 0x4f);
        ModelAdapterHorse.intTable[78] = 0xc1 ^ 0x80 ^ (0xa1 ^ 0xae);
        // This entry sets the string table's size. Every position assigned in initStringTable must
        // be below it, or class loading fails with an ArrayIndexOutOfBoundsException wrapped in
        // ExceptionInInitializerError.
        ModelAdapterHorse.intTable[79] = "   ".length() ^ (0xc2 ^ 0x8e);
    }
    
    private static void initStringTable() {
        (ModelAdapterHorse.stringTable = new String[ModelAdapterHorse.intTable[79]])[ModelAdapterHorse.intTable[0]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[2]] = decryptXor("", "");
        // The first slot filled through the digest-keyed cipher, whose failures are printed and
        // leave null instead of stopping class loading.
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[3]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[4]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[5]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[6]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[7]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[8]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[9]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[10]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[11]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[12]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[13]] = decryptXor("", "");
        // The first slot filled through decryptDes, whose key is the digest cut to intTable[9]
        // bytes.
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[14]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[15]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[16]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[17]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[18]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[19]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[20]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[21]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[22]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[23]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[24]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[25]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[26]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[27]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[28]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[29]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[30]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[31]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[32]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[33]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[34]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[35]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[36]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[37]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[38]] = decryptXor("", "");
        // Slots up to here, together with the one below, back the part names that
        // getModelRendererNames returns.
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[39]] = decryptXor("", "");
        // The slot at intTable[1] is filled out of sequence, and getModelRendererNames likewise
        // places it last.
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[1]] = decryptXor("", "");
        // Slots from intTable[40] onward hold the keys that getMapPartFields pairs with renderer
        // indices.
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[40]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[41]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[42]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[43]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[44]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[45]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[46]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[47]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[48]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[49]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[50]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[51]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[52]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[53]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[54]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[55]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[56]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[57]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[58]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[59]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[60]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[61]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[62]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[63]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[64]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[65]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[66]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[67]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[68]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[69]] = decryptXor("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[70]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[71]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[72]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[73]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[74]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[75]] = decryptWithDigestKey("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[76]] = decryptDes("", "");
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[77]] = decryptDes("", "");
        // The last key slot, paired in getMapPartFields with the value intTable[39].
        ModelAdapterHorse.stringTable[ModelAdapterHorse.intTable[78]] = decryptDes("", "");
    }
}
