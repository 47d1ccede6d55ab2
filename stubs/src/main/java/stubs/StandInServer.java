// Stand-in for a Minecraft server: loads ./plugins/*.jar, then takes console lines (see README).
package stubs;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public class StandInServer implements Server, BukkitScheduler {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Thread> tasks = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { System.out.println(message); }

        public boolean hasPermission(String name) { return true; }

        public String getName() { return "CONSOLE"; }
    };

    public StandInServer() { Bukkit.setServer(this); }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.load(jar, jar.getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.dispatch(line);
            } catch (RuntimeException e) {
                server.logger.log(Level.SEVERE, "Could not run: " + line, e);
            }
        }
        server.plugins.forEach(JavaPluginLoader::disablePlugin);
        System.exit(0);
    }

    public JavaPlugin load(File file, File pluginsFolder) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.loadPlugin(file, pluginsFolder);
        plugins.add(plugin);
        JavaPluginLoader.enablePlugin(plugin);
        awaitTasks();
        return plugin;
    }

    public void dispatch(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                players.put(words[1], player = new Player(words[1], Arrays.asList(rest).contains("op"), List.of(rest)));
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "as" -> command(rest[0]).execute(player, rest[0], Arrays.copyOfRange(rest, 1, rest.length));
            case "tab" -> System.out.println(command(rest[0]).tabComplete(player, rest[0],
                    rest.length > 1 ? Arrays.copyOfRange(rest, 1, rest.length) : new String[]{""}));
            case "fish" -> pluginManager.callEvent(new PlayerFishEvent(player, new FishHook(new Location(Double.parseDouble(rest[1]),
                    Double.parseDouble(rest[2]), Double.parseDouble(rest[3]))), PlayerFishEvent.State.valueOf(rest[0])));
            case "hand" -> {
                ItemStack item = player.getInventory().getItemInMainHand();
                ItemMeta meta = item.getItemMeta();
                System.out.println(item.getType() + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore() + " " + meta.getPersistentDataContainer()));
            }
            default -> command(words[0]).execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        awaitTasks();
    }

    private PluginCommand command(String name) {
        for (JavaPlugin plugin : plugins) if (plugin.getCommand(name) != null) return plugin.getCommand(name);
        throw new IllegalArgumentException("Unknown command: " + name);
    }

    public Logger getLogger() { return logger; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return this; }

    public Player getPlayerExact(String name) { return players.get(name); }

    /**
     * Runs the task at once on the caller's thread; Bukkit runs it on the main thread at a later
     * tick.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() { };
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        tasks.add(thread);
        thread.start();
        return new BukkitTask() { };
    }

    private synchronized Thread nextTask() { return tasks.isEmpty() ? null : tasks.remove(0); }

    /**
     * Waits for every async task, including ones started meanwhile, before returning, which a
     * Bukkit server never does.
     */
    private void awaitTasks() throws InterruptedException {
        for (Thread next; (next = nextTask()) != null; ) next.join();
    }
}
