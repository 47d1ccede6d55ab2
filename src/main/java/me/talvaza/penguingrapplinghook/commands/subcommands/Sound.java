/*
 * Toggles a per-item sound setting on the grappling hook in the player's main hand, as the "sound"
 * subcommand. Before anything changes, the code checks the permission, the argument count, the
 * "fishhook.sound" config switch, the item's hook tag and, if configured, the item's owner. It
 * then flips an integer flag stored under the "Sound" key in the item's persistent data. It also
 * rebuilds the lore from the stored velocity and cooldown plus the new sound state.
 */
package me.talvaza.penguingrapplinghook.commands.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.commands.SubCommands;
import me.talvaza.penguingrapplinghook.utils.ColorUtils;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class Sound extends SubCommands{
    /**
     * The plugin instance supplies the config and acts as the namespace for every key created
     * below.
     */
    Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
    @Override
    public String getName() {
        return "sound";
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSyntax() {
        return null;
    }

    @Override
    public void perform(Player player, String[] args) {
        // Either permission is enough on its own.
        if(player.hasPermission("phook.sound") || player.hasPermission("phook.admin")) {
            // Only an argument array of exactly one element goes ahead; any other count, including
            // zero, gets the help message.
            if(args.length == 1){
                if (plugin.getConfig().getBoolean("fishhook.sound")) {
                    ItemStack item = player.getInventory().getItemInMainHand();
                    ItemMeta meta = item.getItemMeta();
                    NamespacedKey hook = new NamespacedKey(plugin, "grappling_hook");
                    // An item counts as a hook only when its plugin-namespaced "grappling_hook"
                    // entry holds that same string; items with no meta fall through to the
                    // hook_in_hand message.
                    if (meta != null && "grappling_hook".equals(meta.getPersistentDataContainer().get(hook, PersistentDataType.STRING))) {
                        // The lore is built from scratch and later replaces the item's whole
                        // existing lore.
                        List<String> lore = new ArrayList<>();
                        //Owner
                        if (plugin.getConfig().getBoolean("fishhook.use_owner")) {
                            PersistentDataContainer owner = meta.getPersistentDataContainer();
                            NamespacedKey owner_key = new NamespacedKey(plugin, "Owner");
                            String owner_value = owner.get(owner_key, PersistentDataType.STRING);
                            UUID uuid = player.getUniqueId();
                            // The owner is stored as UUID text and compared case-insensitively
                            // with the player's UUID text, so a mismatch stops the command before
                            // any change.
                            if (!owner_value.equalsIgnoreCase(String.valueOf(uuid))) {
                                player.sendMessage(MessageUtils.message("not_owner"));
                                return;
                            }

                        }
                        PersistentDataContainer container = meta.getPersistentDataContainer();
                        NamespacedKey cooldown_key = new NamespacedKey(plugin, "Cooldown");
                        NamespacedKey velocity_key = new NamespacedKey(plugin, "Velocity");

                        // Velocity and cooldown are only read here, to show their current values
                        // in the rebuilt lore.
                        double velocity = container.get(velocity_key, PersistentDataType.DOUBLE);
                        double cooldown = container.get(cooldown_key, PersistentDataType.DOUBLE);

                        //Cooldown and Velocity
                        lore.add(ColorUtils.translateColorCodes("&8------------------------------------"));
                        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("hook_velocity")) + velocity);
                        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("hook_cooldown")) + cooldown);
                        //Sound
                        NamespacedKey sou_key = new NamespacedKey(plugin, "Sound");
                        // A stored 0 becomes 1 and shows sound_on; any other value, for example 1
                        // or 5, becomes 0 and shows sound_off.
                        if(meta.getPersistentDataContainer().get(sou_key, PersistentDataType.INTEGER) == 0) {
                            meta.getPersistentDataContainer().set(sou_key, PersistentDataType.INTEGER, 1);
                            lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("sound_on")));
                            player.sendMessage(MessageUtils.message("sound_on"));
                        }else{
                            meta.getPersistentDataContainer().set(sou_key, PersistentDataType.INTEGER, 0);
                            lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("sound_off")));
                            player.sendMessage(MessageUtils.message("sound_off"));
                        }

                        // The final lore order is separator, velocity, cooldown, sound state,
                        // usage hint, separator.
                        lore.add(ColorUtils.translateColorCodes(MessageUtils.get().getString("use_to_sound")));
                        lore.add(ColorUtils.translateColorCodes("&8------------------------------------"));
                        meta.setLore(lore);
                        // Bukkit's getItemMeta hands out a copy, so the new flag and lore reach
                        // the item only when the meta is set back here.
                        item.setItemMeta(meta);
                    } else {
                        player.sendMessage(MessageUtils.message("hook_in_hand"));
                    }
                }else {
                    player.sendMessage(MessageUtils.message("sound_disabled"));
                }
            }else{
                player.sendMessage(MessageUtils.message("help"));
            }

        }else{
            player.sendMessage(MessageUtils.message("no_permission"));
        }
    }
}
