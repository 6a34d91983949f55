// Stand-in for a Bukkit entity, not the real one: a box standing on its location in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    public Location location;
    private boolean dead;
    private String customName;
    private boolean customNameVisible;

    protected Entity(Location location) {
        this.location = location;
    }

    protected abstract double width();

    protected abstract double height();

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().entities) {
            Location at = other.location;
            if (other != this && !other.dead
                    && Math.abs(at.getX() - location.getX()) <= (width() + other.width()) / 2 + x
                    && Math.abs(at.getZ() - location.getZ()) <= (width() + other.width()) / 2 + z
                    && at.getY() <= location.getY() + height() + y
                    && at.getY() + other.height() >= location.getY() - y)
                nearby.add(other);
        }
        return nearby;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * This stub drops the entity from its world's list at once, while on a Bukkit server remove()
     * marks it and the world drops it later.
     */
    public void remove() {
        dead = true;
        getWorld().entities.remove(this);
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    @Override
    public String toString() {
        return "at " + location + " name " + customName + (customNameVisible ? " (shown)" : " (hidden)");
    }
}
