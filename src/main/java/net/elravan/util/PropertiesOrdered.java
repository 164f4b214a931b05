/*
 * Properties that remember the order in which keys were first put and report keys and entries in
 * that order. put, remove and clear keep the ordered key set in step with the underlying table.
 */
package net.elravan.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertiesOrdered extends Properties
{
    private final Set<Object> keysOrdered = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value)
    {
        // Re-putting a key keeps its first position, since adding an element a LinkedHashSet
        // already holds changes nothing.
        this.keysOrdered.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Object remove(Object key)
    {
        this.keysOrdered.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized void clear()
    {
        this.keysOrdered.clear();
        super.clear();
    }

    @Override
    public synchronized Enumeration<Object> keys()
    {
        return Collections.enumeration(this.keysOrdered);
    }

    @Override
    public Set<Object> keySet()
    {
        return Collections.unmodifiableSet(this.keysOrdered);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet()
    {
        Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>();

        for (Object key : this.keysOrdered)
        {
            // Entries are immutable snapshots; setting a value on one cannot write back into the
            // properties.
            entries.add(new AbstractMap.SimpleImmutableEntry<>(key, super.get(key)));
        }

        return Collections.unmodifiableSet(entries);
    }
}
