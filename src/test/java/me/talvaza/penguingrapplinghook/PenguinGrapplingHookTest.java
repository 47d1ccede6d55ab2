package me.talvaza.penguingrapplinghook;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.*;

import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.*;

import stubs.StandInServer;

class PenguinGrapplingHookTest {
    static final StandInServer server = new StandInServer();
    /**
     * Holds the message of every log record from load onward. A copy-on-write list lets a test
     * iterate it while records are still being added.
     */
    static final List<String> log = new CopyOnWriteArrayList<>();
    static Path root, data;
    static PenguinGrapplingHook plugin;

    @BeforeAll
    static void load() throws Exception {
        // A fresh temporary root for each run holds both the plugins folder and the version file
        // reached through phook.update_url.
        root = Files.createTempDirectory("phook");
        data = root.resolve("plugins/PenguinGrapplingHook");
        Files.writeString(root.resolve("103201"), "1.1");
        // Set before load so the update check made while enabling already sees it, which the log
        // assertions in newerVersionIsLoggedAndToldToAdminsOnly depend on.
        System.setProperty("phook.update_url", root.toUri().toString());
        // Installed before load so records written while enabling are captured too.
        Bukkit.getLogger().addHandler(new StreamHandler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
        });
        // Loads the plugin from target/classes, so the main classes must be compiled first. Its
        // data folder ends up at data.
        plugin = (PenguinGrapplingHook) server.load(new File("target/classes"), root.resolve("plugins").toFile());
    }

    static String run(String... lines) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String line : lines) server.dispatch(line);
        } finally {
            // Restored in finally so a failing command does not leave output captured for later
            // tests.
            System.setOut(out);
        }
        return buffer.toString();
    }

    /**
     * Builds the line printed when a player receives the message under key, for example "[Ann] "
     * plus the no_permission text and a newline.
     */
    static String said(String player, String key) {
        return "[" + player + "] " + MessageUtils.message(key) + "\n";
    }

    /**
     * Reads a double stored on the main-hand item under the plugin's key. NamespacedKey lowercases
     * the key, so "Velocity" and "velocity" find the same value.
     */
    static double hook(String player, String key) {
        return Bukkit.getPlayerExact(player).getInventory().getItemInMainHand().getItemMeta()
                .getPersistentDataContainer().get(new NamespacedKey(plugin, key), PersistentDataType.DOUBLE);
    }

    @Test
    void enableWritesItsFilesAndTheConsoleGetsHelp() throws Exception {
        assertTrue(Files.readString(data.resolve("messages.yml")).contains("no_permission: '&cYou don''t have permission.'"));
        assertTrue(Files.exists(data.resolve("config.yml")) && Files.exists(root.resolve("plugins/bStats/config.yml")));
        // Console output carries no name prefix, so its help is just the message and a newline.
        assertEquals(MessageUtils.message("help") + "\n", run("phook"));
    }

    @Test
    void phookAndHelpFollowPermissions() throws Exception {
        run("join Ann", "join Ben phook.use", "join Cid op");
        // Ann has no permission and is refused, while Ben with phook.use gets the help text.
        assertEquals(said("Ann", "no_permission") + said("Ben", "help"), run("as Ann phook", "as Ben phook"));
        String help = run("as Ben phook help");
        // Ben's help includes use_to_sound but leaves out phook_use_give, and the op Cid's help
        // includes phook_reload.
        assertTrue(help.contains(said("Ben", "use_to_sound")) && !help.contains(said("Ben", "phook_use_give")));
        assertTrue(run("as Cid phook help").contains(said("Cid", "phook_reload")));
    }

    @Test
    void playerGivesAHookWithConfigDefaults() throws Exception {
        run("join Dan phook.give", "join Eve");
        // Only the last printed line is checked: Eve's receipt naming Dan as the sender.
        assertTrue(run("as Dan phook give Eve 5").endsWith(said("Eve", "player_receive").replace("<sender>", "Dan")));
        assertEquals(5.0, hook("Eve", "Velocity"));
        // Only a velocity was given, so the cooldown is the config default of 3.
        assertEquals(3.0, hook("Eve", "Cooldown"));
    }

    @Test
    void giveRefusesWhatItChecks() throws Exception {
        run("join Fay phook.give", "join Gus", "join Hal");
        // Thirty-six rods fill Hal's inventory, so the give is refused with inventory_full.
        for (int i = 0; i < 36; i++) Bukkit.getPlayerExact("Hal").getInventory().addItem(new ItemStack(Material.FISHING_ROD));
        assertEquals(said("Fay", "player_not_online").replace("<player_name>", "Nobody"), run("as Fay phook give Nobody"));
        assertEquals(said("Fay", "inventory_full").replace("<player_name>", "Hal"), run("as Fay phook give Hal 2 2"));
        // Fay, who may give, gets help back for this argument list. Gus, without phook.give, is
        // refused even when giving to himself.
        assertEquals(said("Fay", "help") + said("Gus", "no_permission"), run("as Fay phook give Gus 100", "as Gus phook give Gus"));
    }

    @Test
    void consoleGivesAHook() throws Exception {
        run("join Ida");
        // Gives from the console name Console as the sender. The second number, 2, becomes the
        // Cooldown.
        assertTrue(run("phook give Ida 4 2").endsWith(said("Ida", "player_receive").replace("<sender>", "Console")));
        assertEquals(2.0, hook("Ida", "Cooldown"));
    }

    @Test
    void soundTogglesTheHookInHand() throws Exception {
        run("join Jon phook.sound", "join Kim phook.sound", "phook give Jon");
        assertEquals(said("Jon", "sound_off"), run("as Jon phook sound"));
        ItemStack held = Bukkit.getPlayerExact("Jon").getInventory().getItemInMainHand();
        // Toggling writes the sound_off text into the held hook's lore.
        assertTrue(held.getItemMeta().getLore().contains(MessageUtils.message("sound_off")));
        // Kim first holds no hook and gets hook_in_hand. After Jon's hook is added to her
        // inventory she gets not_owner.
        assertEquals(said("Kim", "hook_in_hand"), run("as Kim phook sound"));
        Bukkit.getPlayerExact("Kim").getInventory().addItem(held);
        assertEquals(said("Kim", "not_owner"), run("as Kim phook sound"));
    }

    @Test
    void reloadAppliesEdits() throws Exception {
        String config = Files.readString(data.resolve("config.yml"));
        String messages = Files.readString(data.resolve("messages.yml"));
        run("join Lea phook.reload phook.sound", "join Max", "phook give Lea");
        try {
            // Turns the sound setting off and shortens a message, so the reload's effect shows in
            // the next message text.
            Files.writeString(data.resolve("config.yml"), config.replace("sound: true", "sound: false"));
            Files.writeString(data.resolve("messages.yml"), messages.replace(" on this server", ""));
            // The section sign shows the edited message with its colour code already translated.
            assertEquals(said("Max", "no_permission") + said("Lea", "reload") + "[Lea] \u00A7cHook sounds are off.\n",
                    run("as Max phook reload", "as Lea phook reload", "as Lea phook sound"));
        } finally {
            // Restores both files and reloads, so other tests see the original texts and defaults.
            Files.writeString(data.resolve("config.yml"), config);
            Files.writeString(data.resolve("messages.yml"), messages);
            run("as Lea phook reload");
        }
    }

    @Test
    void tabCompletesSubcommandsForAdmins() throws Exception {
        run("join Ned op", "join Oli phook.use");
        // The op gets the subcommand list, while Oli's completion is null and is printed as the
        // word null.
        assertEquals("[help, give, sound, reload]\nnull\n", run("tab Ned phook", "tab Oli phook"));
    }

    @Test
    void hookPullsTowardItsHookByItsVelocityThenWaitsForTheCooldown() throws Exception {
        run("join Pat", "phook give Pat 5 0.5");
        // The printed vector has length 5, the given velocity. The x of 3.0000000000000004 is
        // rounding from normalize multiplying by 1/length before the scale by 5.
        String pull = "[Pat] velocity 3.0000000000000004 0.0 4.0\n[Pat] sound ENTITY_FISHING_BOBBER_RETRIEVE\n";
        // A second cast right after the pull falls within the 0.5 cooldown, so it gets the
        // cooldown message.
        assertEquals(pull + said("Pat", "cooldown"), run("fish Pat REEL_IN 3 64 4", "fish Pat IN_GROUND 3 64 4"));
        // Sleeping 600 ms outlasts the 0.5 cooldown, so the same pull succeeds again.
        Thread.sleep(600);
        assertEquals(pull, run("fish Pat REEL_IN 3 64 4"));
    }

    @Test
    void hookRefusesAnotherPlayerAndPlaysNoSoundTurnedOff() throws Exception {
        run("join Ray phook.sound", "join Sam", "phook give Ray", "as Ray phook sound");
        Bukkit.getPlayerExact("Sam").getInventory().addItem(Bukkit.getPlayerExact("Ray").getInventory().getItemInMainHand());
        // Sam's copy of Ray's hook is refused as not his. Ray's pull prints no sound line because
        // he turned sound off.
        assertEquals(said("Sam", "not_owner") + "[Ray] velocity 0.0 2.0 0.0\n", run("fish Sam REEL_IN 0 70 0", "fish Ray REEL_IN 0 70 0"));
    }

    @Test
    void otherItemsAndStatesAreLeftAlone() throws Exception {
        run("join Tom", "join Uma", "phook give Uma");
        Bukkit.getPlayerExact("Tom").getInventory().addItem(new ItemStack(Material.FISHING_ROD));
        // A plain rod and the FISHING and CAUGHT_FISH states produce no output at all.
        assertEquals("", run("fish Tom REEL_IN 0 70 0", "fish Uma FISHING 0 70 0", "fish Uma CAUGHT_FISH 0 70 0"));
    }

    @Test
    void newerVersionIsLoggedAndToldToAdminsOnly() throws Exception {
        // Logged during load, because the version file read 1.1.
        assertTrue(log.contains("[Penguin Hook] \u00A7cis outdated.") && log.contains("Latest version: 1.1"));
        assertTrue(run("join Vic op").contains("[Vic] Latest version: 1.1"));
        // Only admins are told on join, so Wes with phook.use hears nothing.
        assertEquals("", run("join Wes phook.use"));
        Files.writeString(root.resolve("103201"), "1.0");
        // After the file drops to 1.0, the check is rerun directly, and a new op's join is then
        // silent.
        plugin.checkUpdate();
        assertEquals("", run("join Xan op"));
        assertTrue(log.contains("PenguinHook is up to date!"));
    }
}
