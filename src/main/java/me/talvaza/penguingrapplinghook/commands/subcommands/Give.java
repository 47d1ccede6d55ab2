/*
 * Handles phook give when a player runs it. It checks permission, lets the argument count choose
 * whether velocity and cooldown come from typed values or from the config, and checks that both
 * lie strictly between 0 and 100. If the target is online and has a free slot, it builds a hook
 * through HookUtils, adds it, and messages both giver and receiver. A rejected case answers with
 * help, no_permission, player_not_online or inventory_full. getDescription and getSyntax return
 * null.
 */
package me.talvaza.penguingrapplinghook.commands.subcommands;

import java.util.UUID;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.commands.SubCommands;
import me.talvaza.penguingrapplinghook.utils.HookUtils;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Give extends SubCommands{
    /**
     * Scratch values that each branch overwrites before reading them.
     */
    private double velocity;
    private double cooldown;
    /**
     * Used only to read the fishhook default velocity and cooldown from the config.
     */
    Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);

    @Override
    public String getName() {
        return "give";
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
        // The grouping lets phook.admin pass on its own, whatever args[0] holds, while phook.give
        // also needs args[0] to be give; when Commands dispatches here, args[0] has already
        // matched give.
        if ((args[0].equalsIgnoreCase("give") && (player.hasPermission("phook.give")) || (player.hasPermission("phook.admin")))) {
            // Only two to four arguments are accepted: give, the target name, then an optional
            // velocity and an optional cooldown.
            if (args.length <= 4 && args.length >= 2) {
                if (args.length == 2) {
                    // With only a name, both values come from the config.
                    velocity = plugin.getConfig().getDouble("fishhook.default_velocity");
                    cooldown = plugin.getConfig().getDouble("fishhook.default_cooldown");
                    // The bounds are exclusive: a velocity of 100 or a cooldown of 0 fails and
                    // sends help, while 99.9 and 0.1 pass.
                    if ((velocity > 0 && velocity < 100) && (cooldown > 0 && cooldown < 100)) {
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null){
                            // firstEmpty is -1 on a full inventory, which stops before
                            // create_hook, so no hook is built for a player who cannot hold it.
                            if (target.getInventory().firstEmpty() != -1) {
                                UUID uuid = target.getUniqueId();
                                // The shared HookUtils.Grappling_Hook is read and added right
                                // after create_hook is called with this target's values and UUID.
                                HookUtils.create_hook(velocity, cooldown, uuid);
                                target.getInventory().addItem(HookUtils.Grappling_Hook);
                                String sender_message = MessageUtils.message("give_hook");
                                sender_message = sender_message.replaceAll("<player_name>", target.getDisplayName());
                                player.sendMessage(sender_message);
                                String receiver_message = MessageUtils.message("player_receive");
                                // The receiver's message names the giver by display name.
                                receiver_message = receiver_message.replaceAll("<sender>", player.getDisplayName());
                                target.sendMessage(receiver_message);
                            } else {
                                String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", target.getDisplayName());
                                player.sendMessage(message);
                            }
                        }else{
                            String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                            player.sendMessage(message);
                        }
                    }else {
                        player.sendMessage(MessageUtils.message("help"));
                    }
                }else if (args.length == 3){
                    // A typed velocity replaces the config one, while cooldown still comes from
                    // the config; non-numeric text makes parseDouble throw NumberFormatException,
                    // which is not caught here.
                    velocity = Double.parseDouble(args[2]);
                    cooldown = plugin.getConfig().getDouble("fishhook.default_cooldown");
                    if ((velocity > 0 && velocity < 100) && (cooldown > 0 && cooldown < 100)) {
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null){
                            if (target.getInventory().firstEmpty() != -1) {
                                UUID uuid = target.getUniqueId();
                                HookUtils.create_hook(velocity, cooldown, uuid);
                                target.getInventory().addItem(HookUtils.Grappling_Hook);
                                String sender_message = MessageUtils.message("give_hook");
                                sender_message = sender_message.replaceAll("<player_name>", target.getDisplayName());
                                player.sendMessage(sender_message);
                                String receiver_message = MessageUtils.message("player_receive");
                                receiver_message = receiver_message.replaceAll("<sender>", player.getDisplayName());
                                target.sendMessage(receiver_message);
                            } else {
                                String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", target.getDisplayName());
                                player.sendMessage(message);
                            }
                        }else{
                            String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                            player.sendMessage(message);
                        }
                    } else {
                        player.sendMessage(MessageUtils.message("help"));
                    }
                }else if (args.length == 4){
                    // Both values are typed here: give <name> 5 2 gives velocity 5 and cooldown 2,
                    // which pass the range check.
                    velocity = Double.parseDouble(args[2]);
                    cooldown = Double.parseDouble(args[3]);
                    if ((velocity > 0 && velocity < 100) && (cooldown > 0 && cooldown < 100)) {
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null){
                            if (target.getInventory().firstEmpty() != -1) {
                                UUID uuid = target.getUniqueId();
                                HookUtils.create_hook(velocity, cooldown, uuid);
                                target.getInventory().addItem(HookUtils.Grappling_Hook);
                                String sender_message = MessageUtils.message("give_hook");
                                sender_message = sender_message.replaceAll("<player_name>", target.getDisplayName());
                                player.sendMessage(sender_message);
                                String receiver_message = MessageUtils.message("player_receive");
                                receiver_message = receiver_message.replaceAll("<sender>", player.getDisplayName());
                                target.sendMessage(receiver_message);
                            } else {
                                // In this branch, the full-inventory message names the target by
                                // the typed name rather than by the display name.
                                String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", args[1]);
                                player.sendMessage(message);
                            }
                        }else{
                            String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                            player.sendMessage(message);
                            return;
                        }
                    } else {
                        player.sendMessage(MessageUtils.message("help"));
                    }
                } else {
                    player.sendMessage(MessageUtils.message("help"));
                }
            } else {
                player.sendMessage(MessageUtils.message("help"));
            }
        }else{
            // Reached when neither permission rule above holds.
            player.sendMessage(MessageUtils.message("no_permission"));
        }
    }
}
