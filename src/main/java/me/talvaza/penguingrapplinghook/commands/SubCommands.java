/*
 * Abstract contract that each command implementation fills in: a name, a description, a syntax
 * text and an action for a player.
 */
package me.talvaza.penguingrapplinghook.commands;

import org.bukkit.entity.Player;

public abstract class SubCommands {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player player, String[] args);
}
