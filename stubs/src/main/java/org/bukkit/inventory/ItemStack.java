// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Has no amount, unlike Bukkit's ItemStack, so no stack here records more than its type and meta.
 */
public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta == null ? null : meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        // Always returns true, whereas Bukkit returns false when the meta does not suit the item's
        // type.
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.setItemMeta(meta);
        return copy;
    }
}
