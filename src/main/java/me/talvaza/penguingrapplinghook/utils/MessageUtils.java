/*
 * Keeps the plugin's chat texts from messages.yml in its data folder as one static configuration
 * shared by all callers. setup loads the file, addDefaults registers a built-in fallback text for
 * each key, and reload runs both in that order. message looks a key up and turns its '&' codes
 * into colors. Because the fallbacks sit beside the loaded values, a key missing from the file
 * still resolves.
 */
package me.talvaza.penguingrapplinghook.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MessageUtils {
    /**
     * Both fields are null until setup runs; save, message and addDefaults depend on it.
     */
    private static File file;
    private static FileConfiguration messages;

    public static void setup() {
        Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
        file = new File(plugin.getDataFolder(), "messages.yml");
        // A missing file gives an empty configuration, so the fallbacks supply every text.
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return messages;
    }

    public static void save() {
        try {
            messages.save(file);
        } catch (IOException e) {
            Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
            plugin.getLogger().log(Level.SEVERE, "Could not save messages.yml", e);
        }
    }

    public static void reload() {
        // setup makes a new configuration with no fallbacks, so addDefaults must follow, or keys
        // absent from the file would resolve to null.
        setup();
        addDefaults();
    }

    public static String message(String key) {
        // A key absent from both the file and the fallbacks yields null, which the color
        // translation rejects with an exception.
        return ColorUtils.translateColorCodes(messages.getString(key));
    }

    public static void addDefaults() {
        String[][] defaults = {
            {"help", "&7Use &e/phook help"},
            {"no_permission", "&cYou don't have permission."},
            {"give_hook", "&aGave a grappling hook to <player_name>."},
            {"player_receive", "&aYou got a grappling hook from <sender>."},
            {"inventory_full", "&c<player_name>'s inventory is full."},
            {"player_not_online", "&c<player_name> is not online."},
            {"not_owner", "&cThis hook isn't yours."},
            {"hook_in_hand", "&cHold a grappling hook."},
            {"sound_on", "&7Sound: &aon"},
            {"sound_off", "&7Sound: &coff"},
            {"sound_disabled", "&cHook sounds are off on this server."},
            {"use_to_sound", "&e/phook sound &7- sound on or off"},
            {"hook_velocity", "&7Velocity: &e"},
            {"hook_cooldown", "&7Cooldown: &e"},
            {"hook_name", "&bGrappling Hook"},
            {"cooldown", "&cWait for the cooldown."},
            {"reload", "&aReloaded."},
            {"phook_help_info", "&b&lPenguin Grappling Hook"},
            {"phook_help", "&e/phook help &7- this page"},
            {"phook_use_give_info", "&7Give a grappling hook;"},
            {"phook_use_give_info2", "&7velocity: 0 to 100,"},
            {"phook_use_give_info3", "&7cooldown: 0 to 100 seconds,"},
            {"phook_use_give_info4", "&7else from config.yml."},
            {"phook_use_give", "&e/phook give <player> [velocity] [cooldown]"},
            {"phook_reload_info", "&7Reload config.yml"},
            {"phook_reload_info2", "&7and messages.yml."},
            {"phook_reload", "&e/phook reload"}
        };
        for (String[] text : defaults) {
            // addDefault sets only fallbacks, so texts already in messages.yml take precedence and
            // the file is not rewritten.
            messages.addDefault(text[0], text[1]);
        }
    }
}
