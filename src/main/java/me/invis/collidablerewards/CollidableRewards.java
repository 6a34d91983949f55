/*
 * Plugin entry point: on enable it loads the config, builds the loot list menu, spawns every
 * configured loot as armor stands, and registers the listeners and the loots command; on disable
 * it removes the spawned stands. CURRENT_LOOTS is the shared registry that LootsManager fills and
 * empties as loots are spawned and claimed.
 */
package me.invis.collidablerewards;

import java.util.HashMap;
import java.util.Map;

import me.invis.collidablerewards.command.lootsCommand;
import me.invis.collidablerewards.gui.LootsListGUI;
import me.invis.collidablerewards.listener.AntiRewardManipulation;
import me.invis.collidablerewards.listener.RightClickArmorStandClaim;
import me.invis.collidablerewards.manager.Loot;
import me.invis.collidablerewards.manager.LootsManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.plugin.java.JavaPlugin;

public final class CollidableRewards extends JavaPlugin {

    public static FileConfiguration CONFIG;
    public static CollidableRewards INSTANCE;

    public static LootsListGUI lootsListGUI;

    /**
     * Maps each live armor stand to the Loot it belongs to, including any glass stand placed under
     * a loot, so one Loot can appear as the value for two stands.
     */
    public static final Map<ArmorStand, Loot> CURRENT_LOOTS = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // CONFIG must be set before the menu and spawning below, since ConfigGrabber copies it
        // into a static field when that class first loads, and spawned loots schedule their timers
        // against INSTANCE.
        CONFIG = getConfig();
        INSTANCE = this;

        lootsListGUI = new LootsListGUI();

        LootsManager.spawnAllLoots();

        Bukkit.getPluginManager().registerEvents(lootsListGUI, this);
        Bukkit.getPluginManager().registerEvents(new AntiRewardManipulation(), this);
        Bukkit.getPluginManager().registerEvents(new RightClickArmorStandClaim(), this);

        getCommand("loots").setExecutor(new lootsCommand());
    }

    @Override
    public void onDisable() {
        CURRENT_LOOTS.forEach((armorStand, loot) -> armorStand.remove());
    }

    public static Map<ArmorStand, Loot> getCurrentLoots() {
        return CURRENT_LOOTS;
    }

    public static CollidableRewards getInstance() {
        return INSTANCE;
    }
}
