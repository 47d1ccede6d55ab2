// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
    public static JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.dataFolder = new File(pluginsFolder, description.getName());
        plugin.classLoader = loader;
        description.getCommands().keySet().forEach(name -> plugin.commands.put(name, new PluginCommand(name)));
        return plugin;
    }

    public static void enablePlugin(Plugin plugin) {
        // Bukkit skips plugins that are already enabled and logs errors from onEnable; this stub
        // does neither.
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public static void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
