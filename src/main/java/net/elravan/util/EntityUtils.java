package net.elravan.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.entity.EntityList;

/**
 * Entity kinds by their registered name, in any letter case.
 */
public class EntityUtils
{
    private static final Map<String, Class> mapClassByName = new HashMap<String, Class>();

    /**
     * Built once at class load with root-locale lowercase keys; names registered later are not
     * found, and names differing only in case keep the last one read.
     */
    static
    {
        for (Map.Entry<String, ? extends Class> entry : EntityList.stringToClassMapping.entrySet())
        {
            mapClassByName.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
        }
    }

    /** The entity class registered under the name (letter case ignored), or null. */
    public static Class getEntityClassByName(String name)
    {
        return name == null ? null : mapClassByName.get(name.toLowerCase(Locale.ROOT));
    }
}
