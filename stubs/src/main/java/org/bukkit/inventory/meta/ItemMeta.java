// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A concrete class keeping only a display name, lore and data container, where Bukkit's ItemMeta
 * is an interface with many more properties such as enchantments and flags, implemented by the
 * server.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private PersistentDataContainer container = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        container.copyTo(copy.container, true);
        return copy;
    }
}
