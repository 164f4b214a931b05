/*
 * Holds the texture variants for one texture path and picks a ResourceLocation for a given
 * IRandomEntity. One constructor takes a fixed array of alternative locations, and the other reads
 * numbered rules from a Properties file through parseRules. getTextureLocation tries the rules in
 * order and returns the texture of the first rule that matches the entity. Without rules it
 * chooses among the locations by entity id, and with neither it returns the location it was given.
 * Both lookup tables are built in the static block.
 */
package net.elravan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.minecraft.util.ResourceLocation;
import net.elravan.config.ConnectedParser;

public class RandomEntityProperties {
    private static int[] intConstants;
    public String name = null;
    public String basePath = null;
    public ResourceLocation[] resourceLocations = null;
    public RandomEntityRule[] rules = null;
    private static String[] stringTable;

    static {
        // initIntConstants must run first, because initStringTable reads intConstants for the
        // table size, its indices and decodeXor's start position; if the order were reversed, the
        // first read would hit a null array.
        initIntConstants();
        initStringTable();
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * A set counts as usable only when it has rules or locations, every rule reports itself valid,
     * and every location exists as a resource. The scan stops at the first failing check, and both
     * the empty case and a missing resource log a warning with the path.
     */
    public boolean isValid(String path) {
        if (isNull(this.resourceLocations)
                && isNull(this.rules)) {
            Config.warn(String
                    .valueOf(new StringBuilder(stringTable[intConstants[4]]).append(path)));
            return intConstants[0] != 0;
        }
        if (isNotNull(this.rules)) {
            for (int i = intConstants[0]; !isGreaterOrEqual(i, this.rules.length); i++) {
                RandomEntityRule rule = this.rules[i];
                if (isZero(rule.isValid(path) ? 1 : 0)) {
                    return intConstants[0] != 0;
                }
            }
        }
        if (isNotNull(this.resourceLocations)) {
            for (int i = intConstants[0]; !isGreaterOrEqual(i, this.resourceLocations.length); i++) {
                ResourceLocation location = this.resourceLocations[i];
                if (isZero(Config
                        .hasResource(location) ? 1 : 0)) {
                    Config.warn(String.valueOf(
                            new StringBuilder(stringTable[intConstants[5]])
                                    .append(location.getResourcePath())));
                    return intConstants[0] != 0;
                }
            }
        }
        return intConstants[1] != 0;
    }

    /**
     * Hashes the key with MessageDigest and uses the digest bytes as the cipher key, then
     * Base64-decodes the input and runs it through the cipher. Any exception prints its stack
     * trace and makes the method return null rather than the input, so the matching string-table
     * slot can end up null.
     */
    private static String decryptAes(String encoded, String key) {
        String str = encoded;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
                    .getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is two, which Cipher treats as DECRYPT_MODE.
            cipher.init(intConstants[2], keySpec);
            str = new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Rules are checked before locations, and each branch takes the low bit of a constant; when
     * both are null the result is true, because intConstants[1] is one.
     */
    public boolean isDefault() {
        if (isNotNull(this.rules)) {
            return (intConstants[0] & 1) != 0;
        }
        if (!isNull(this.resourceLocations)) {
            return (intConstants[0] & 1) != 0;
        }
        return (intConstants[1] & 1) != 0;
    }

    /**
     * Each rule key is a prefix followed by an index one greater than the loop counter, and a
     * second prefix is tried when the first key is absent. The loop stops below the total property
     * count, so an index above that count is never read, and gaps in the numbering are simply
     * skipped.
     */
    private RandomEntityRule[] parseRules(Properties properties,
                                          String path, ResourceLocation baseLocation,
                                          ConnectedParser parser) {
        List<RandomEntityRule> ruleList = new ArrayList<RandomEntityRule>();
        int count = properties.size();
        int j = intConstants[0];
        for (; !isGreaterOrEqual(j, count); j++) {
            int index = j + intConstants[1];
            String value = properties.getProperty(
                    String.valueOf(new StringBuilder(stringTable[intConstants[2]]).append(index)));
            if (isNull(value)) {
                value = properties.getProperty(String
                        .valueOf(new StringBuilder(stringTable[intConstants[3]]).append(index)));
            }
            if (isNotNull(value)) {
                RandomEntityRule rule = new RandomEntityRule(properties,
                        path, baseLocation, index, value, parser);
                // Rules that fail their own isValid check are dropped here rather than kept and
                // rejected later.
                if (isNonZero(rule
                        .isValid(path) ? 1 : 0)) {
                    ruleList.add(rule);
                }
            }
        }
        // Always returns an array, empty when no rule survives, so rules is never null after the
        // Properties constructor and isDefault then takes its first branch.
        return ruleList.toArray(new RandomEntityRule[ruleList.size()]);
    }

    /**
     * Fixed-variant form: only resourceLocations is set and rules stays null, so
     * getTextureLocation goes straight to picking by id.
     */
    public RandomEntityProperties(String path,
                                  ResourceLocation[] locations) {
        ConnectedParser parser = new ConnectedParser(stringTable[intConstants[0]]);
        this.name = parser.parseName(path);
        this.basePath = parser.parseBasePath(path);
        this.resourceLocations = locations;
    }

    /**
     * Rule form: resourceLocations stays null, so when no rule matches, getTextureLocation returns
     * the caller's own location.
     */
    public RandomEntityProperties(Properties properties, String path,
                                  ResourceLocation baseLocation) {
        ConnectedParser parser = new ConnectedParser(stringTable[intConstants[1]]);
        this.name = parser.parseName(path);
        this.basePath = parser.parseBasePath(path);
        this.rules = parseRules(properties, path, baseLocation,
                parser);
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = (0x88 ^ 0x9A) & (0xED ^ 0xA6 ^ (0x4E ^ 0x3A) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x18 ^ 0x1C;
        intConstants[5] = 0x3D ^ 0x1F ^ (0x3E ^ 0x19);
        intConstants[6] = 0x80 ^ 0xC4 ^ (0x8 ^ 0x4A);
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static void initStringTable() {
        // The array is sized from intConstants[6] and filled at the six indices held in
        // intConstants[0] to [5]; slots filled by decryptAes may be null.
        stringTable = new String[intConstants[6]];
        stringTable[intConstants[0]] = decodeXor("", "");
        stringTable[intConstants[1]] = decodeXor("", "");
        stringTable[intConstants[2]] = decodeXor("", "");
        stringTable[intConstants[3]] = decryptAes("", "");
        stringTable[intConstants[4]] = decryptAes("", "");
        stringTable[intConstants[5]] = decodeXor("", "");
    }

    public ResourceLocation getTextureLocation(ResourceLocation location,
                                               IRandomEntity randomEntity) {
        // Rules are tried in array order, so an earlier rule wins when several match; the entity
        // id is passed on so the rule can make its own variant choice.
        if (isNotNull(this.rules)) {
            int i = intConstants[0];
            for (; !isGreaterOrEqual(i, this.rules.length); i++) {
                RandomEntityRule rule = this.rules[i];
                if (isNonZero(rule
                        .matches(randomEntity) ? 1 : 0)) {
                    return rule
                            .getTextureLocation(location, randomEntity.getId());
                }
            }
        }
        if (isNotNull(this.resourceLocations)) {
            int id = randomEntity.getId();
            // Picks a variant by remainder, so id 7 with 3 locations gives index 1. The array must
            // be non-empty, because its length is the divisor.
            int index = id % this.resourceLocations.length;
            return this.resourceLocations[index];
        }
        return location;
    }

    /**
     * Base64-decodes the input into UTF-8 text, then XORs each character with a key character. The
     * key position advances by one per character and wraps every key-length characters. The key
     * must be non-empty, because its length is the modulus.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(
                Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int k = intConstants[0];
        while (isLess(k, length)) {
            char c = chars[k];
            builder.append((char) (c ^ keyChars[(keyIndex++ % keyChars.length)]));
            k++;
        }
        return String.valueOf(builder);
    }
}
