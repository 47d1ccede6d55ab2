// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Collection<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op, Collection<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String name) { return op || permissions.contains(name); }

    public String getName() { return name; }

    public String getDisplayName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Always (0, 64, 0) here; Bukkit gives the player's actual position.
     */
    public Location getLocation() { return new Location(0, 64, 0); }

    /**
     * Only prints the vector; Bukkit moves the player.
     */
    public void setVelocity(Vector velocity) { sendMessage("velocity " + velocity); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
}
