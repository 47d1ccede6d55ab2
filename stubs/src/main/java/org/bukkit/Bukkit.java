// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    /**
     * A second call just replaces the server; Bukkit throws.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static Logger getLogger() { return server.getLogger(); }

    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
