// Stand-in for Bukkit's EntityType, not the real API: the one type CollidableRewards spawns.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND
}
