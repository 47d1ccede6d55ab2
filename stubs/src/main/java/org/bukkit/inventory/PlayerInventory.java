// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) return i;
        }
        return -1;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            if (slot == -1) leftover.put(i, items[i]);
            else slots[slot] = items[i].clone();
        }
        return leftover;
    }

    /**
     * Always slot 0; Bukkit uses the currently selected hotbar slot.
     */
    public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR) : slots[0]; }
}
