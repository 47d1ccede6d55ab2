// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares only seven of the methods of Bukkit's Plugin interface, so others such as
 * saveDefaultConfig are absent.
 */
public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    FileConfiguration getConfig();

    void reloadConfig();

    Logger getLogger();

    boolean isEnabled();

    String getName();
}
