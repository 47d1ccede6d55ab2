/*
 * Builds a fishing-rod item marked as a grappling hook. Its persistent data carries the tag,
 * velocity, cooldown, owner UUID and sound flag that the fish listener reads back, and its name
 * and lore come from the messages file. The item goes into a shared static field instead of being
 * returned. A caller therefore reads that field right after create_hook, before another call
 * replaces it.
 */
package me.talvaza.penguingrapplinghook.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class HookUtils {
    /**
     * Holds only the most recently built item; null until create_hook first runs.
     */
    public static ItemStack Grappling_Hook;

    public static void create_hook(double velocity, double cooldown, UUID uuid) {
        Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
        ItemStack item = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(MessageUtils.message("hook_name"));

        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(plugin, "grappling_hook"), PersistentDataType.STRING, "grappling_hook");
        container.set(new NamespacedKey(plugin, "Velocity"), PersistentDataType.DOUBLE, velocity);
        container.set(new NamespacedKey(plugin, "Cooldown"), PersistentDataType.DOUBLE, cooldown);
        container.set(new NamespacedKey(plugin, "Owner"), PersistentDataType.STRING, String.valueOf(uuid));
        // Starts at 1, the only value for which the fish listener plays a sound.
        container.set(new NamespacedKey(plugin, "Sound"), PersistentDataType.INTEGER, 1);

        List<String> lore = new ArrayList<>();
        lore.add(ColorUtils.translateColorCodes("&8------------------------------------"));
        // The colored label comes first and the raw number is appended, so velocity 2.0 adds "2.0"
        // after the velocity label.
        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("hook_velocity")) + velocity);
        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("hook_cooldown")) + cooldown);
        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("sound_on")));
        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("use_to_sound")));
        lore.add(ColorUtils.translateColorCodes("&8------------------------------------"));
        meta.setLore(lore);
        item.setItemMeta(meta);
        Grappling_Hook = item;
    }
}
