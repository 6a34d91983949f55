// Stand-in for Bukkit's Enchantment, not the real API: the one enchantment CollidableRewards uses.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL
}
