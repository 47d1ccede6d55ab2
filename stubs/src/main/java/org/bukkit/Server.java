// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only four of the many methods of Bukkit's Server interface.
 */
public interface Server {
    Logger getLogger();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Player getPlayerExact(String name);
}
