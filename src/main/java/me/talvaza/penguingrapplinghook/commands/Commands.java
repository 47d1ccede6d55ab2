/*
 * Routes the phook command. For a player, the first argument is matched without regard to case
 * against the registered subcommands, and each match runs with the full argument array; with no
 * arguments, a player gets the help message or a no-permission message. For the console, only give
 * is handled, inline here, with the same argument rules as the player give subcommand and Console
 * as the named giver. Tab completion offers the subcommand names for the first argument. The
 * velocity and cooldown fields are scratch values that each give overwrites.
 */
package me.talvaza.penguingrapplinghook.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.commands.subcommands.Give;
import me.talvaza.penguingrapplinghook.commands.subcommands.Help;
import me.talvaza.penguingrapplinghook.commands.subcommands.Reload;
import me.talvaza.penguingrapplinghook.commands.subcommands.Sound;
import me.talvaza.penguingrapplinghook.utils.HookUtils;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Commands implements TabExecutor {
    /**
     * Scratch values for the hook being given; every console give branch assigns both before
     * reading them, so a value left from an earlier call is never read.
     */
    private double velocity;
    private double cooldown;
    Plugin plugin = PenguinGrapplingHook.getPlugin(PenguinGrapplingHook.class);

    /**
     * Registry used both for dispatch and for tab completion; the order of insertion here (help,
     * give, sound, reload) is the order in which names are suggested.
     */
    private ArrayList<SubCommands> subcommands = new ArrayList<>();

    public Commands() {

        subcommands.add(new Help());
        subcommands.add(new Give());
        subcommands.add(new Sound());
        subcommands.add(new Reload());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Players get subcommand dispatch; each subcommand's perform makes its own permission
        // checks, so none are made here when arguments are present.
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length > 0) {
                // The loop does not stop at the first match, so two subcommands sharing a name
                // would both run; an unknown first argument gets no reply at all.
                for (int i = 0; i < getSubcommands().size(); i++) {
                    if (args[0].equalsIgnoreCase(getSubcommands().get(i).getName())) {
                        getSubcommands().get(i).perform(player, args);
                    }
                }
            } else {
                // With no arguments, a player needs phook.use to see the help message.
                if(player.hasPermission("phook.use")){
                    player.sendMessage(MessageUtils.message("help"));
                }else{
                    player.sendMessage(MessageUtils.message("no_permission"));
                }

            }
        }else if(sender instanceof ConsoleCommandSender){
            // Console senders only get give; any other first argument, or none, prints help.
            // Senders that are neither a player nor the console fall through and get no reply.
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("give")) {
                    // The argument count decides where the values come from: give <name> takes
                    // velocity and cooldown from the config, give <name> 5 uses 5 as velocity with
                    // the config cooldown, and give <name> 5 2 uses both typed values. Five or
                    // more arguments match no branch, so nothing is sent.
                    if (args.length == 2) {
                        velocity = plugin.getConfig().getDouble("fishhook.default_velocity");
                        cooldown = plugin.getConfig().getDouble("fishhook.default_cooldown");
                        // Both values must lie strictly between 0 and 100, so 0 and 100 are
                        // rejected while 0.5 and 99.9 pass; a rejected value sends help instead.
                        if ((velocity > 0 && velocity < 100) && (cooldown > 0 && cooldown < 100)) {
                            // getPlayerExact only finds an online player whose name matches
                            // exactly; otherwise the typed name is echoed back in
                            // player_not_online.
                            Player target = Bukkit.getPlayerExact(args[1]);
                            if (target != null){
                                // firstEmpty returns -1 when no slot is free; then no hook is
                                // created and inventory_full is sent instead.
                                if (target.getInventory().firstEmpty() != -1) {
                                    UUID uuid = target.getUniqueId();
                                    // The item added is the static HookUtils.Grappling_Hook, read
                                    // right after create_hook is called with this target's values
                                    // and UUID.
                                    HookUtils.create_hook(velocity, cooldown, uuid);
                                    target.getInventory().addItem(HookUtils.Grappling_Hook);
                                    String sender_message = MessageUtils.message("give_hook");
                                    sender_message = sender_message.replaceAll("<player_name>", target.getDisplayName());
                                    sender.sendMessage(sender_message);
                                    String receiver_message = MessageUtils.message("player_receive");
                                    // The receiver sees Console as the giver, where the player
                                    // give subcommand puts the giver's display name.
                                    receiver_message = receiver_message.replaceAll("<sender>", "Console");
                                    target.sendMessage(receiver_message);
                                } else {
                                    String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", target.getDisplayName());
                                    sender.sendMessage(message);
                                }
                            }else{
                                String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                                sender.sendMessage(message);
                            }
                        }else {
                            sender.sendMessage(MessageUtils.message("help"));
                        }
                    }else if (args.length == 3){
                        // parseDouble throws NumberFormatException for text that is not a number,
                        // and nothing in this method catches it.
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
                                    sender.sendMessage(sender_message);
                                    String receiver_message = MessageUtils.message("player_receive");
                                    receiver_message = receiver_message.replaceAll("<sender>", "Console");
                                    target.sendMessage(receiver_message);
                                } else {
                                    String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", target.getDisplayName());
                                    sender.sendMessage(message);
                                }
                            }else{
                                String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                                sender.sendMessage(message);
                            }
                        } else {
                            sender.sendMessage(MessageUtils.message("help"));
                        }
                    }else if (args.length == 4){
                        // Both typed values are parsed the same way and checked against the same
                        // exclusive 0 to 100 bounds.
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
                                    sender.sendMessage(sender_message);
                                    String receiver_message = MessageUtils.message("player_receive");
                                    receiver_message = receiver_message.replaceAll("<sender>", "Console");
                                    target.sendMessage(receiver_message);
                                } else {
                                    String message = MessageUtils.message("inventory_full").replaceAll("<player_name>", target.getDisplayName());
                                    sender.sendMessage(message);
                                }
                            }else{
                                String message = MessageUtils.message("player_not_online").replaceAll("<player_name>", args[1]);
                                sender.sendMessage(message);
                            }
                        } else {
                            sender.sendMessage(MessageUtils.message("help"));
                        }
                    }

                }else{
                    sender.sendMessage(MessageUtils.message("help"));
                }
            }else{
                sender.sendMessage(MessageUtils.message("help"));
            }
        }
        // Returning true in every case means Bukkit never prints the command's usage text.
        return true;
    }

    /**
     * Subcommands added here take part in both dispatch and tab completion, since both read this
     * same list.
     */
    public void registerSubCommand(SubCommands subCommand) {
        subcommands.add(subCommand);
    }

    public ArrayList<SubCommands> getSubcommands() {
        return subcommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        Player p = (Player) sender;
        // Only holders of phook.admin get suggestions, and only for the first argument, where
        // every registered name is returned without filtering by what has been typed.
        if (p.hasPermission("phook.admin")) {
            if (args.length == 1) {
                ArrayList<String> subArgs = new ArrayList<>();
                for (int i = 0; i < getSubcommands().size(); i++) {
                    subArgs.add(getSubcommands().get(i).getName());
                }
                return subArgs;
            }
        }
        // Returning null lets Bukkit fall back to its default suggestions, the online player
        // names, so the name slot of give is still completed.
        return null;
    }

}
