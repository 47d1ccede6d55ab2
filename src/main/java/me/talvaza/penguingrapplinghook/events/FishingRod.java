/*
 * Turns reeling in a marked fishing rod into a pull toward the bobber. It checks the event state,
 * then the held item's hook tag, then the stored owner when the config requires it, then a
 * per-player cooldown. Only after all four pass does it set the player's velocity toward the
 * bobber using the item's stored speed. Pull times sit in one in-memory map keyed by player UUID,
 * so the cooldown covers every hook a player uses.
 */
package me.talvaza.penguingrapplinghook.events;

import java.util.HashMap;
import java.util.UUID;

import me.talvaza.penguingrapplinghook.PenguinGrapplingHook;
import me.talvaza.penguingrapplinghook.utils.MessageUtils;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;

public class FishingRod implements Listener {
    private final PenguinGrapplingHook plugin;
    /**
     * Epoch milliseconds of each player's last pull; the shown code never removes entries.
     */
    private final HashMap<UUID, Long> last_pull = new HashMap<>();

    public FishingRod(PenguinGrapplingHook plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
        if ((event.getState() != PlayerFishEvent.State.REEL_IN && event.getState() != PlayerFishEvent.State.IN_GROUND) || meta == null) {
            return;
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        if (!"grappling_hook".equals(container.get(new NamespacedKey(plugin, "grappling_hook"), PersistentDataType.STRING))) {
            return;
        }
        UUID uuid = player.getUniqueId();
        String owner_value = container.get(new NamespacedKey(plugin, "Owner"), PersistentDataType.STRING);
        if (plugin.getConfig().getBoolean("fishhook.use_owner") && !String.valueOf(uuid).equalsIgnoreCase(owner_value)) {
            player.sendMessage(MessageUtils.message("not_owner"));
            return;
        }
        double cooldown = container.get(new NamespacedKey(plugin, "Cooldown"), PersistentDataType.DOUBLE);
        long now = System.currentTimeMillis();
        // Cooldown is in seconds: with 2.5 stored and a pull 1000 ms ago, 1000 < 2500 refuses the
        // pull and keeps the old time.
        if (last_pull.containsKey(uuid) && now - last_pull.get(uuid) < cooldown * 1000) {
            player.sendMessage(MessageUtils.message("cooldown"));
            return;
        }
        last_pull.put(uuid, now);
        double velocity = container.get(new NamespacedKey(plugin, "Velocity"), PersistentDataType.DOUBLE);
        // Unit vector from the player's feet to the bobber, scaled by Velocity: a bobber 3 blocks
        // east with velocity 2 gives (2, 0, 0).
        Vector direction = event.getHook().getLocation().toVector().subtract(player.getLocation().toVector()).normalize();
        player.setVelocity(direction.multiply(velocity));
        // Needs both the server-wide fishhook.sound switch and the item's Sound flag set to 1.
        if (plugin.getConfig().getBoolean("fishhook.sound") && container.get(new NamespacedKey(plugin, "Sound"), PersistentDataType.INTEGER) == 1) {
            player.playSound(player.getLocation(), Sound.ENTITY_FISHING_BOBBER_RETRIEVE, 1, 1);
        }
    }
}
