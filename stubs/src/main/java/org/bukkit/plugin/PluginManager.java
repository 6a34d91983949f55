// Stand-in for Bukkit's PluginManager, not the real API: events reach @EventHandler methods by reflection.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    // One handler list an event class, in the order of registration, as Bukkit keeps them.
    private final Map<Class<?>, List<Object[]>> handlers = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(new Object[]{listener, method});
            }
        }
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Object[] handler : handlers.getOrDefault(event.getClass(), new ArrayList<>())) {
            ((Method) handler[1]).invoke(handler[0], event);
        }
    }
}
