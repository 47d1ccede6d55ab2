/*
 * Starts the plugin when the server enables it: it writes the default config, prepares and saves
 * the messages file, and wires the phook command to a Commands executor. It also registers the
 * fishing rod and update checker listeners, logs whether a newer release exists, and starts
 * Metrics. onDisable does nothing.
 */
package me.talvaza.penguingrapplinghook;

import me.talvaza.penguingrapplinghook.commands.Commands;
import me.talvaza.penguingrapplinghook.events.FishingRod;
import me.talvaza.penguingrapplinghook.events.UpdateChecker;
import me.talvaza.penguingrapplinghook.utils.ColorUtils;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;
import me.talvaza.penguingrapplinghook.utils.Metrics;
import me.talvaza.penguingrapplinghook.utils.UpdateUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PenguinGrapplingHook extends JavaPlugin {

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        // The messages file is set up, given its defaults, told to copy them, and then saved, so
        // default keys missing from the file are written out before commands read messages from
        // it.
        MessageUtils.setup();
        MessageUtils.addDefaults();
        MessageUtils.get().options().copyDefaults(true);
        MessageUtils.save();
        Commands command = new Commands();
        getCommand("phook").setExecutor(command);
        getServer().getPluginManager().registerEvents(new FishingRod(this), this);
        getServer().getPluginManager().registerEvents(new UpdateChecker(), this);
        checkUpdate();

        int pluginId = 15706;
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {

    }

    /**
     * Asks UpdateUtils for the latest published version and handles the answer in a callback. The
     * installed version is compared without regard to case: a match logs one line, and anything
     * else logs a boxed notice showing both versions.
     */
    public void checkUpdate(){
        new UpdateUtils(this, 103201).getLatestVersion(version -> {
            if(this.getDescription().getVersion().equalsIgnoreCase(version)){
                Bukkit.getLogger().info("PenguinHook is up to date!");
            }else{
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("----------------------------------------------"));
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("[Penguin Hook] &cis outdated."));
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("Latest version: " + version));
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("Your version: " + this.getDescription().getVersion()));
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("Please Update Here: https://www.spigotmc.org/resources/penguin-grappling-hook.103201/"));
                Bukkit.getLogger().info(ColorUtils.translateColorCodes("----------------------------------------------"));
            }
        });
    }

}
