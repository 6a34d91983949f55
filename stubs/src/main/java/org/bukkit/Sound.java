// Stand-in for Bukkit's Sound, not the real API: the constants that config.yml and the tests name.
package org.bukkit;

public enum Sound {
    LEVEL_UP, ORB_PICKUP
}
