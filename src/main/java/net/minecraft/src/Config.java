package net.minecraft.src;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static helpers of the engine add-ons: logging, lenient parsing, arrays, streams, release numbers
 * and access to the host game (settings, resources, thread).
 */
public class Config {
    private static final Logger LOGGER = LogManager.getLogger();
    public static String openGlVersion = null;
    public static String openGlVendor = null;
    private static String newRelease = null;
    /**
     * False until setShaders is called.
     */
    private static boolean shaders = false;

    private Config() {
    }

    public static void log(String s) {
        LOGGER.info(s);
    }

    /**
     * Logs at the same info level as log.
     */
    public static void dbg(String s) {
        LOGGER.info(s);
    }

    public static void warn(String s) {
        LOGGER.warn(s);
    }

    /** The trimmed text as an int, or the default when it is null or no number. */
    public static int parseInt(String str, int defVal) {
        if (str == null) {
            return defVal;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    /**
     * The text is trimmed; Float.parseFloat also accepts "NaN", "Infinity" and a trailing f or d.
     */
    public static float parseFloat(String str, float defVal) {
        if (str == null) {
            return defVal;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    /** "true" or "false" in any case (trimmed) give their value; anything else the default. */
    public static boolean parseBoolean(String str, boolean defVal) {
        if (str == null) {
            return defVal;
        }
        String s = str.trim();
        if (s.equalsIgnoreCase("true")) {
            return true;
        }
        if (s.equalsIgnoreCase("false")) {
            return false;
        }
        return defVal;
    }

    /** The parts of the text between any of the delimiter characters, empty parts left out. */
    public static String[] tokenize(String str, String delim) {
        // A null text throws; "a,,b" with "," gives [a, b].
        StringTokenizer tokenizer = new StringTokenizer(str, delim);
        List<String> list = new ArrayList<String>();
        while (tokenizer.hasMoreTokens()) {
            list.add(tokenizer.nextToken());
        }
        return list.toArray(new String[list.size()]);
    }

    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    public static float limit(float val, float min, float max) {
        // NaN fails both comparisons and comes back unchanged.
        return val < min ? min : (val > max ? max : val);
    }

    public static double limit(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static boolean equals(Object o1, Object o2) {
        // Two nulls are equal; otherwise o1's equals decides.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /** The elements joined by ", "; a null array gives "". */
    public static String arrayToString(Object[] arr) {
        if (arr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    public static int[] toPrimitive(Integer[] arr) {
        if (arr == null) {
            return null;
        }
        int[] ints = new int[arr.length];
        for (int i = 0; i < arr.length; ++i) {
            // A null element throws on unboxing.
            ints[i] = arr[i];
        }
        return ints;
    }

    /** A new array of the same element type with the object added at the end. */
    public static Object[] addObjectToArray(Object[] arr, Object obj) {
        if (arr == null) {
            throw new NullPointerException("The given array is NULL");
        }
        // Built with arr's runtime element type so the result can be cast back; obj must fit that
        // type or the store throws ArrayStoreException.
        Object[] result = (Object[]) Array.newInstance(arr.getClass().getComponentType(), arr.length + 1);
        System.arraycopy(arr, 0, result, 0, arr.length);
        result[arr.length] = obj;
        return result;
    }

    /** A new array of the first array's element type holding both arrays' elements in order. */
    public static Object[] addObjectsToArray(Object[] arr, Object[] objs) {
        if (arr == null) {
            throw new NullPointerException("The given array is NULL");
        }
        if (objs == null || objs.length == 0) {
            // With nothing to add, arr itself is returned, not a copy.
            return arr;
        }
        Object[] result = (Object[]) Array.newInstance(arr.getClass().getComponentType(), arr.length + objs.length);
        System.arraycopy(arr, 0, result, 0, arr.length);
        // objs' elements must fit arr's element type, or the copy throws ArrayStoreException.
        System.arraycopy(objs, 0, result, arr.length, objs.length);
        return result;
    }

    /** The whole stream read as text (ASCII), not closed. */
    public static String readInputStream(InputStream in) throws IOException {
        return readInputStream(in, "ASCII");
    }

    /** The whole stream read as text in the given encoding, lines joined by "\n", not closed. */
    public static String readInputStream(InputStream in, String encoding) throws IOException {
        // The reader is not closed, so the caller's stream stays open.
        Reader reader = new InputStreamReader(in, encoding);
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) >= 0) {
            sb.append(buf, 0, n);
        }
        // Only CRLF pairs become "\n"; a lone "\r" is kept.
        return sb.toString().replace("\r\n", "\n");
    }

    /** All remaining bytes of the stream, not closed. */
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = is.read(buf)) >= 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Compares two release names part by part (parts are runs of digits or of letters, other
     * characters separate them; digit runs compare as numbers): above 0 when the first is newer,
     * below 0 when it is older. A null name counts as "".
     */
    public static int compareRelease(String rel1, String rel2) {
        List<String> parts1 = releaseParts(normalize(rel1));
        List<String> parts2 = releaseParts(normalize(rel2));
        int n = Math.max(parts1.size(), parts2.size());
        for (int i = 0; i < n; ++i) {
            if (i >= parts1.size()) {
                // If all shared parts are equal, fewer parts means older: "1.2" is older than
                // "1.2.1".
                return -1;
            }
            if (i >= parts2.size()) {
                return 1;
            }
            String p1 = parts1.get(i);
            String p2 = parts2.get(i);
            boolean num1 = Character.isDigit(p1.charAt(0));
            boolean num2 = Character.isDigit(p2.charAt(0));
            int diff;
            if (num1 && num2) {
                // Digit runs compare by value, so "1.10" is newer than "1.9"; a run too long for a
                // long throws NumberFormatException.
                diff = Long.compare(Long.parseLong(p1), Long.parseLong(p2));
            } else if (num1 != num2) {
                // A number part beats a letter part: "1.2.1" is newer than "1.2.pre".
                diff = num1 ? 1 : -1;
            } else {
                // Letter parts compare alphabetically, case ignored.
                diff = p1.compareToIgnoreCase(p2);
            }
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static List<String> releaseParts(String rel) {
        List<String> parts = new ArrayList<String>();
        int i = 0;
        while (i < rel.length()) {
            char c = rel.charAt(i);
            if (!Character.isLetterOrDigit(c)) {
                ++i;
                continue;
            }
            boolean digit = Character.isDigit(c);
            int j = i;
            // Runs break at each switch between letters and digits: "1.8_HD_L5" gives 1, 8, HD, L,
            // 5.
            while (j < rel.length() && Character.isLetterOrDigit(rel.charAt(j)) && Character.isDigit(rel.charAt(j)) == digit) {
                ++j;
            }
            parts.add(rel.substring(i, j));
            i = j;
        }
        return parts;
    }

    public static void setNewRelease(String release) {
        newRelease = release;
    }

    /** A number from 0 to Integer.MAX_VALUE that depends only on the position and the given value. */
    public static int getRandom(BlockPos blockPos, int face) {
        // The offset keeps face 0 from starting at intHash(0), which is 0. The same position and
        // face always give the same number.
        int i = intHash(face + 37);
        i = intHash(i + blockPos.getX());
        i = intHash(i + blockPos.getZ());
        i = intHash(i + blockPos.getY());
        // Clearing the sign bit keeps the result from 0 to Integer.MAX_VALUE.
        return i & Integer.MAX_VALUE;
    }

    private static int intHash(int x) {
        // Each round folds the high half into the low half before multiplying, so high input bits
        // reach the low bits of the result.
        x = ((x >>> 16) ^ x) * 0x45d9f3b;
        x = ((x >>> 16) ^ x) * 0x45d9f3b;
        return (x >>> 16) ^ x;
    }

    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static Minecraft getMinecraft() {
        return Minecraft.getMinecraft();
    }

    public static GameSettings getGameSettings() {
        return getMinecraft().gameSettings;
    }

    public static boolean isMinecraftThread() {
        return getMinecraft().isCallingFromMinecraftThread();
    }

    public static IResourceManager getResourceManager() {
        return getMinecraft().getResourceManager();
    }

    /** The resource's stream; throws FileNotFoundException when no pack holds it. */
    public static InputStream getResourceStream(IResourceManager resourceManager, ResourceLocation location)
            throws IOException {
        IResource resource = resourceManager.getResource(location);
        // The null check covers managers that return null rather than throw.
        return resource == null ? null : resource.getInputStream();
    }

    public static boolean hasResource(ResourceLocation location) {
        return hasResource(getResourceManager(), location);
    }

    public static boolean hasResource(IResourceManager resourceManager, ResourceLocation location) {
        try {
            // A thrown IOException and a null resource both count as absent.
            return resourceManager.getResource(location) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static DefaultResourcePack getDefaultResourcePack() {
        return getMinecraft().getDefaultResourcePack();
    }

    /** The selected resource packs, lowest priority first (the default pack not among them). */
    public static IResourcePack[] getResourcePacks() {
        List<IResourcePack> packs = getMinecraft().getResourcePackRepository().getSelectedPacks();
        // A new array, so changing it leaves the selected pack list as it is.
        return packs.toArray(new IResourcePack[packs.size()]);
    }

    public static boolean isCustomFonts() {
        return getGameSettings().ofCustomFonts;
    }

    public static boolean isCustomGuis() {
        return getGameSettings().ofCustomGuis;
    }

    /** True while a shader pack is in use; the shaders engine sets it through setShaders. */
    public static boolean isShaders() {
        return shaders;
    }

    public static void setShaders(boolean value) {
        shaders = value;
    }
}
