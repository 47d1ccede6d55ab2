// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;

/**
 * Has no caught entity or experience value and is not cancellable, unlike Bukkit's, which offers
 * getCaught and getExpToDrop and implements Cancellable.
 */
public class PlayerFishEvent extends PlayerEvent {
    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, FishHook hook, State state) {
        super(player);
        this.hook = hook;
        this.state = state;
    }

    public FishHook getHook() { return hook; }

    public State getState() { return state; }

    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, REEL_IN, BITE }
}
