/*
 * Keeps dynamic lights keyed by entity id in a hash map and serves them as a cached list. Each
 * put, each remove that finds an entry, and each clear marks the cache dirty, and valueList
 * rebuilds the list from the map's values only then.
 */
package net.elravan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicLightsMap {
    private Map<Integer, DynamicLight> map = new HashMap<Integer, DynamicLight>();
    private List<DynamicLight> list = new ArrayList<DynamicLight>();
    /**
     * Starts false, because flags[0] is zero.
     */
    private boolean dirty = flags[0] != 0;
    private static int[] flags;

    public List<DynamicLight> valueList() {
        if (isNonZero(this.dirty ? 1 : 0)) {
            this.list.clear();
            this.list.addAll(this.map.values());
            // Unchanged callers get the same list instance until the next mutation.
            this.dirty = flags[0] != 0;
        }
        return this.list;
    }

    public DynamicLight get(int entityId) {
        return this.map.get(entityId);
    }

    public DynamicLight remove(int entityId) {
        DynamicLight removed = this.map.remove(Integer.valueOf(entityId));
        // A miss leaves the cache valid, so no rebuild is forced.
        if (isNotNull(removed)) {
            this.setDirty();
        }
        return removed;
    }

    public DynamicLight put(int entityId, DynamicLight dynamicLight) {
        DynamicLight previous = this.map.put(entityId, dynamicLight);
        this.setDirty();
        return previous;
    }

    public int size() {
        return this.map.size();
    }

    public void clear() {
        this.map.clear();
        // The list is emptied at once, yet dirty still triggers one rebuild.
        this.list.clear();
        this.setDirty();
    }

    private void setDirty() {
        this.dirty = flags[1] != 0;
    }

    private static void initFlags() {
        DynamicLightsMap.flags = new int[2];
        // Both XOR results are equal, so masking one with the other's complement gives zero.
        DynamicLightsMap.flags[0] = (0x84 ^ 0xac) & ~(0x71 ^ 0x59);
        DynamicLightsMap.flags[1] = " ".length();
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    static {
        DynamicLightsMap.initFlags();
    }
}
