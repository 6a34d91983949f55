// Stand-in for Bukkit's BukkitRunnable, not the real API: the stand-in server runs it by tick.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {
    // The tick this runs next, and the ticks between runs; 0 runs once.
    public long nextTick;
    public long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.nextTick = StandInServer.current.tick + Math.max(1, delay);
        this.period = Math.max(1, period);
        StandInServer.current.tasks.add(this);
    }

    public void runTaskLater(JavaPlugin plugin, long delay) {
        this.nextTick = StandInServer.current.tick + Math.max(1, delay);
        StandInServer.current.tasks.add(this);
    }

    public void cancel() {
        StandInServer.current.tasks.remove(this);
    }
}
