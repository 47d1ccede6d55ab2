/*
 * When a player with phook.admin joins, asks for the newest published version of this plugin. If
 * that differs from the running version, it sends the player a colored notice with both versions
 * and a download page.
 */
package me.talvaza.penguingrapplinghook.events;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.utils.ColorUtils;
import me.talvaza.penguingrapplinghook.utils.UpdateUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateChecker implements Listener {
    PenguinGrapplingHook plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (!player.hasPermission("phook.admin")) {
            return;
        }
        // The callback runs on the asynchronous task's thread; 103201 is the resource id placed in
        // the query URL.
        new UpdateUtils(plugin, 103201).getLatestVersion(version -> {
            // Compared as whole strings ignoring case, so any difference, older or newer, triggers
            // the notice.
            if (!plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                for (String line : new String[]{"&8----------------------------------------------", "[Penguin Hook] &cis outdated.",
                        "Latest version: " + version, "Your version: " + plugin.getDescription().getVersion(),
                        "Please Update Here: https://www.spigotmc.org/resources/penguin-grappling-hook.103201/",
                        "&8----------------------------------------------"}) {
                    player.sendMessage(ColorUtils.translateColorCodes(line));
                }
            }
        });
    }
}
