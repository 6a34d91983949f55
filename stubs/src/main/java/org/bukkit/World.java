// Stand-in for a Bukkit world, not the real one: it keeps its entities and prints effects and sounds.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import standin.StandInServer;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // The type is ignored and every spawn gives an armor stand, unlike Bukkit, which spawns
        // the requested type.
        Entity entity = new ArmorStand(location.clone());
        entities.add(entity);
        return entity;
    }

    public void playEffect(Location location, Effect effect, int data) {
        StandInServer.current.out.println("[effect] " + effect + " at " + location + " data " + data);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.current.out.println("[sound] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }
}
