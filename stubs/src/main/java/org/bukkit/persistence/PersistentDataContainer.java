// Stand-in for the Bukkit API.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

/**
 * A concrete map-backed class here, whereas Bukkit's PersistentDataContainer is an interface.
 */
public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    /**
     * Stores the value as given and ignores the type, whereas Bukkit converts the value to the
     * type's primitive form before storing it.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }

    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return type.getComplexType().cast(values.get(key)); }

    public void copyTo(PersistentDataContainer other, boolean replace) { values.forEach(replace ? other.values::put : other.values::putIfAbsent); }

    @Override
    public String toString() { return values.toString(); }
}
