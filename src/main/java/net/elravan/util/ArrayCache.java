/*
 * Pools arrays of one element class for reuse, keeping at most maxCacheSize of them in a deque
 * shared by the synchronized allocate and free. free adds arrays at the tail and allocate polls
 * from the tail, so the most recently freed array is tried first. The static block must run
 * initConstants before initStrings, since the string setup and decode both index the constants
 * table.
 */
package net.elravan.util;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;

public class ArrayCache
{
    private Class elementClass;
    private int maxCacheSize;
    private ArrayDeque cache;
    private static String[] strings;
    private static int[] constants;
    
    public synchronized Object allocate(final int size) {
        // A polled array shorter than size is not put back; it is dropped and a fresh array is
        // created. A reused array may be longer than requested: a freed length-64 array satisfies
        // allocate(10).
        Object array = this.cache.pollLast();
        if (!isNotNull(array) || isLessThan(Array.getLength(array), size)) {
            array = Array.newInstance(this.elementClass, size);
        }
        return array;
    }
    
    public synchronized void free(final Object array) {
        if (isNotNull(array)) {
            final Class<?> arrayClass = array.getClass();
            // Component types are compared by identity, so only an exact match passes: a String[]
            // freed into a cache for Object is rejected.
            if (isNotSame(arrayClass.getComponentType(), this.elementClass)) {
                throw new IllegalArgumentException(ArrayCache.strings[ArrayCache.constants[0]]);
            }
            // Once the cache holds maxCacheSize arrays, further freed arrays are not kept.
            if (isLessThan(this.cache.size(), this.maxCacheSize)) {
                this.cache.add(array);
            }
        }
    }
    
    public ArrayCache(final Class elementClass, final int maxCacheSize) {
        super();
        this.elementClass = null;
        this.cache = new ArrayDeque();
        // These defaults are overwritten by the constructor arguments just below.
        this.maxCacheSize = ArrayCache.constants[0];
        this.elementClass = elementClass;
        this.maxCacheSize = maxCacheSize;
    }
    
    private static void initStrings() {
        (strings = new String[ArrayCache.constants[1]])[ArrayCache.constants[0]] = decode("", "");
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    // Base64-decodes the text and XORs each char with the key, cycling through the key
    private static String decode(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int length = ArrayCache.constants[0];
        final char[] charArray2 = s.toCharArray();
        final int length2 = charArray2.length;
        int i = ArrayCache.constants[0];
        while (isLessThan(i, length2)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[length % charArray.length]));
            ++length;
            ++i;
        }
        return String.valueOf(sb);
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static void initConstants() {
        (constants = new int[2])[0] = 0;
        ArrayCache.constants[1] = " ".length();
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    static {
        initConstants();
        initStrings();
    }
}
