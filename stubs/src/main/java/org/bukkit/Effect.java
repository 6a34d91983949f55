// Stand-in for Bukkit's Effect, not the real API: the constants that config.yml and the tests name.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES, ENDER_SIGNAL
}
