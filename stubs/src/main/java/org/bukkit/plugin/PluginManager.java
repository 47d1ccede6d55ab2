// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Ignores the plugin, so nothing ties the listener to it, whereas Bukkit refuses registration
     * for a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                // Calls matching handlers in no set order and with no priorities, unlike Bukkit's
                // EventPriority ordering.
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // Handler failures propagate here, whereas Bukkit logs them and goes on to the
                    // other handlers.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
