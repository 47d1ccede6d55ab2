/*
 * Lets a player holding phook.reload or phook.admin re-read the plugin configuration and the
 * messages file, and replies with text from the messages file in either case.
 */
package me.talvaza.penguingrapplinghook.commands.subcommands;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.commands.SubCommands;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Reload extends SubCommands{
    Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);
    @Override
    public String getName() {
        return "reload";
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
        if(player.hasPermission("phook.reload") || player.hasPermission("phook.admin")){
            plugin.reloadConfig();
            // Re-reads messages.yml and adds its defaults again, so the reply on the next line
            // already uses the new text.
            MessageUtils.reload();
            player.sendMessage(MessageUtils.message("reload"));
        }else{
            player.sendMessage(MessageUtils.message("no_permission"));
        }
    }
}
