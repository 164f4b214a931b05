/*
 * Builds the name-to-expression table that shader expressions are resolved against. The
 * constructor first fills it with built-in entries and then adds the caller's expressions. The
 * built-ins are every float shader parameter (expanded into one indexed entry per index name or
 * index-name pair), every boolean shader parameter, and a float constant for each registered
 * biome. Lookups go through getExpression and hasExpression. Name pieces and the warning text come
 * from the static strings table, which the static initializer fills after the constants table it
 * indexes.
 */
package net.elravan.shaders.uniform;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.world.biome.BiomeGenBase;
import net.elravan.expr.ConstantFloat;
import net.elravan.expr.IExpression;
import net.elravan.expr.IExpressionResolver;
import net.elravan.shaders.SMCLog;

public class ShaderExpressionResolver implements IExpressionResolver
{
    /**
     * Text pieces used to build keys: slot 0 is the biome prefix, slot 1 goes between a parameter
     * name and its only index name, slots 2 and 3 go before the first and second index names, and
     * slot 4 starts the duplicate-name warning.
     */
    private static String[] strings;
    /**
     * Integer table read in place of literals; it must be filled before anything reads it,
     * including initStrings, which takes its array size and slot numbers from here.
     */
    private static int[] constants;
    /**
     * Registered expressions keyed by the exact name a script uses; only the plain put calls below
     * ever overwrite an entry, while registerExpression never does.
     */
    private Map<String, IExpression> mapExpressions = new HashMap<>();
    
    /**
     * Built-ins are registered before the caller's map, so a caller name that clashes with a
     * built-in is logged and dropped, and the built-in stays.
     */
    public ShaderExpressionResolver(final Map<String, IExpression> expressions) {
        this.registerExpressions();
        for (final String name : expressions.keySet()) {
            final IExpression expression = expressions.get(name);
            this.registerExpression(name, expression);
        }
    }
    
    @Override
    public IExpression getExpression(final String name) {
        // Unknown names give null, as HashMap.get does.
        return this.mapExpressions.get(name);
    }
    
    /**
     * Float and boolean parameters are stored with plain put, so a later one with the same name
     * silently replaces an earlier one; biome names go through registerExpression instead, so a
     * clash is logged and skipped.
     */
    private void registerExpressions() {
        final ShaderParameterFloat[] floatParameters = ShaderParameterFloat.values();
        for (int i = ShaderExpressionResolver.constants[0]; !isGreaterOrEqual(i, floatParameters.length); ++i) {
            final ShaderParameterFloat floatParameter = floatParameters[i];
            this.addParameterFloat(this.mapExpressions, floatParameter);
        }
        final ShaderParameterBool[] boolParameters = ShaderParameterBool.values();
        for (int j = ShaderExpressionResolver.constants[0]; !isGreaterOrEqual(j, boolParameters.length); ++j) {
            final ShaderParameterBool boolParameter = boolParameters[j];
            this.mapExpressions.put(boolParameter.getName(), boolParameter);
        }
        // Two biomes whose trimmed, upper-cased names coincide produce one key, and the first met
        // in the map's iteration order keeps it.
        for (final BiomeGenBase biome : BiomeGenBase.BIOME_ID_MAP.values()) {
            String name = biome.biomeName.trim();
            // stored prefix followed by the upper-case biome name with spaces replaced by underscores
            name = ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[0]] + name.toUpperCase().replace((char)ShaderExpressionResolver.constants[1], (char)ShaderExpressionResolver.constants[2]);
            final int biomeId = biome.biomeID;
            // The biome's numeric ID becomes a fixed float value, so ID 4 evaluates to 4.0f.
            final IExpression expression = new ConstantFloat(biomeId);
            this.registerExpression(name, expression);
        }
    }
    
    /**
     * With no first-level names the parameter gets one key; with first-level names only, one key
     * per name; with both lists, one key per pair, so three first names and two second names give
     * six keys holding index pairs (0,0), (0,1), (1,0), (1,1), (2,0), (2,1). Second-level names
     * are ignored when there are no first-level names.
     */
    private void addParameterFloat(final Map<String, IExpression> map, final ShaderParameterFloat parameter) {
        final String[] indexNames1 = parameter.getIndexNames1();
        if (isNull(indexNames1)) {
            map.put(parameter.getName(), new ShaderParameterIndexed(parameter));
        }
        else {
            for (int i = ShaderExpressionResolver.constants[0]; !isGreaterOrEqual(i, indexNames1.length); ++i) {
                final String indexName1 = indexNames1[i];
                // Read again on every outer pass, and that pass's result decides whether
                // second-level keys are made.
                final String[] indexNames2 = parameter.getIndexNames2();
                if (isNull(indexNames2)) {
                    // The entry keeps first index i, and its second index defaults to 0.
                    map.put(parameter.getName() + ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[3]] + indexName1, new ShaderParameterIndexed(parameter, i));
                }
                else {
                    for (int j = ShaderExpressionResolver.constants[0]; !isGreaterOrEqual(j, indexNames2.length); ++j) {
                        final String indexName2 = indexNames2[j];
                        final String key = parameter.getName() + ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[4]] + indexName1 + ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[5]] + indexName2;
                        map.put(key, new ShaderParameterIndexed(parameter, i, j));
                    }
                }
            }
        }
    }
    
    public boolean hasExpression(final String name) {
        return this.mapExpressions.containsKey(name);
    }
    
    /**
     * Returns true when the name was added and false when it already existed; in the false case
     * the existing expression stays and a warning naming the key is logged.
     */
    public boolean registerExpression(final String name, final IExpression expression) {
        // The ternary turns containsKey into 1 or 0 for isNonZero.
        if (isNonZero(this.mapExpressions.containsKey(name) ? 1 : 0)) {
            SMCLog.warning(ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[6]] + name);
            // constants[0] is 0, so this yields false.
            return ShaderExpressionResolver.constants[0] != 0;
        }
        this.mapExpressions.put(name, expression);
        // constants[3] is 1, so this yields true.
        return ShaderExpressionResolver.constants[3] != 0;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    /**
     * Beyond loop starts and string slots, slot 7 (5) sizes the strings array, slot 4 (2) is the
     * mode passed to Cipher.init, and slot 8 (8) is the DES key length in bytes.
     */
    private static void initConstants() {
        (ShaderExpressionResolver.constants = new int[9])[0] = 0;
        ShaderExpressionResolver.constants[1] = 32;
        ShaderExpressionResolver.constants[2] = 95;
        ShaderExpressionResolver.constants[3] = 1;
        ShaderExpressionResolver.constants[4] = 2;
        ShaderExpressionResolver.constants[5] = 3;
        ShaderExpressionResolver.constants[6] = 4;
        ShaderExpressionResolver.constants[7] = 5;
        ShaderExpressionResolver.constants[8] = 8;
    }
    
    /**
     * Slots 1 to 4 are addressed through constants[3] to constants[6], whose values are 1 to 4.
     */
    private static void initStrings() {
        (ShaderExpressionResolver.strings = new String[ShaderExpressionResolver.constants[7]])[ShaderExpressionResolver.constants[0]] = decrypt("", "");
        ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[3]] = decrypt("", "");
        ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[4]] = decrypt("", "");
        ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[5]] = decryptDes("", "");
        ShaderExpressionResolver.strings[ShaderExpressionResolver.constants[6]] = decryptDes("", "");
    }
    
    // Base64 text decrypted with a key derived from the digest of the given key
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ShaderExpressionResolver.constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    // Base64 text decrypted with DES, keyed by the first 8 bytes of the digest of the given key
    private static String decryptDes(final String encoded, final String key) {
        try {
            // Arrays.copyOf cuts the digest to 8 bytes, or pads it with zeros if shorter.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ShaderExpressionResolver.constants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ShaderExpressionResolver.constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    static {
        // initConstants has to run first because initStrings reads the constants table.
        initConstants();
        initStrings();
    }
}
