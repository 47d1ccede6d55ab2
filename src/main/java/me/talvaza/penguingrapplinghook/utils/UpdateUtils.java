/*
 * Fetches the latest version string for a resource id off the main thread. An async task reads the
 * first whitespace-separated token from the update endpoint and passes it to the callback, and on
 * I/O errors it only logs.
 */
package me.talvaza.penguingrapplinghook.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateUtils {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateUtils(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            // The phook.update_url system property replaces the base URL, and the resource id is
            // appended with no separator.
            String url = System.getProperty("phook.update_url", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId;
            try (InputStream inputStream = new URL(url).openStream(); Scanner scanner = new Scanner(inputStream)) {
                // An empty reply calls nothing, so the callback may never run.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Unable to check for updates: " + exception);
            }
        });
    }
}
