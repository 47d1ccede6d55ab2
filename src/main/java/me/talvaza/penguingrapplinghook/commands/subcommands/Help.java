/*
 * Sends the help text to a player holding phook.use or phook.admin, and sends nothing to anyone
 * else. Each line is read from the messages file by key and has its color codes translated.
 * Between a header rule and a footer rule, the base help lines always appear. Extra sections
 * follow when the config enables sound, when the player may give hooks, and when the player may
 * reload.
 */
package me.talvaza.penguingrapplinghook.commands.subcommands;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.commands.SubCommands;
import me.talvaza.penguingrapplinghook.utils.ColorUtils;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Help extends SubCommands{
    Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
    @Override
    public String getName() {
        return "help";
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

        if(player.hasPermission("phook.use") || player.hasPermission("phook.admin")){
            player.sendMessage(ColorUtils.translateColorCodes("&8----------------------------------------------"));
            player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_help_info")));
            player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_help")));
            player.sendMessage("");
            // The sound section depends on the config flag, not on a permission.
            if(plugin.getConfig().getBoolean("fishhook.sound")){
                player.sendMessage("");
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("use_to_sound")));
                player.sendMessage("");
            }

            // Each section is wrapped in blank lines, so a player with only phook.use and sound
            // off sees the header, two help lines, one blank line and the footer.
            if(player.hasPermission("phook.admin") || player.hasPermission("phook.give")){
                player.sendMessage("");
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_use_give_info")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_use_give_info2")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_use_give_info3")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_use_give_info4")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_use_give")));
                player.sendMessage("");
            }

            // phook.admin alone unlocks every section, since it satisfies each of the permission
            // checks.
            if(player.hasPermission("phook.reload") || player.hasPermission("phook.admin")){
                player.sendMessage("");
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_reload_info")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_reload_info2")));
                player.sendMessage(ColorUtils.translateColorCodes(MessageUtils.get().getString("phook_reload")));
                player.sendMessage("");
            }
            player.sendMessage(ColorUtils.translateColorCodes("&8----------------------------------------------"));
        }
    }
}
