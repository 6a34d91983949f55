/*
 * Holds the settings of one loot definition in final fields that are set once in the constructor
 * and read through getters. The claim listeners read its respawn, effect, sound, reward and
 * command values when a stand is claimed.
 */
package me.invis.collidablerewards.manager;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

public class Loot {
    private final String customName;
    /**
     * name is the config key, and a respawn reloads the section "LOOTS.<name>".
     */
    private final String name;
    private final Location location;
    private final boolean isRotating;
    private final boolean isGlowing;
    private final boolean isRespawn;
    private final boolean surroundWithGlass;
    private final boolean effectEnabled;
    private final boolean soundEnabled;
    private final double xRotatingSet;
    private final double yRotatingSet;
    private final double zRotatingSet;
    /**
     * This is turned into ticks by multiplying it by 20 when the respawn task is scheduled.
     */
    private final double respawnDelayInSeconds;
    private final double pitch;
    /**
     * Both are cast to float when they are passed to playSound.
     */
    private final double volume;

    /**
     * The list reference passed in is stored and returned as it is, so any change a caller makes
     * to that list shows up in this Loot.
     */
    private final List<ItemStack> rewards;
    /**
     * Commands run from the console after their first character is dropped and "<player>" is
     * replaced with the claiming player's name.
     */
    private final List<String> commands;
    private final ItemStack skull;

    /**
     * effect and sound are used only when their matching enabled flag is true.
     */
    private final Effect effect;
    private final Sound sound;

    /**
     * The parameter order differs from the field order, with name before customName. Callers must
     * follow this order, because swapping two Strings, booleans or doubles still compiles.
     */
    public Loot(String name, String customName, Location location, boolean isRotating, double xRotatingSet, double yRotatingSet, double zRotatingSet, boolean isGlowing, ItemStack skull, boolean surroundWithGlass, List<ItemStack> rewards, List<String> commands, boolean isRespawn, double respawnDelayInSeconds, boolean effectEnabled, Effect effect, boolean soundEnabled, Sound sound, double volume, double pitch) {
        this.customName = customName;
        this.name = name;
        this.location = location;
        this.isRotating = isRotating;
        this.isGlowing = isGlowing;
        this.isRespawn = isRespawn;
        this.xRotatingSet = xRotatingSet;
        this.yRotatingSet = yRotatingSet;
        this.zRotatingSet = zRotatingSet;
        this.respawnDelayInSeconds = respawnDelayInSeconds;
        this.rewards = rewards;
        this.commands = commands;
        this.skull = skull;
        this.surroundWithGlass = surroundWithGlass;
        this.effect = effect;
        this.effectEnabled = effectEnabled;
        this.sound = sound;
        this.soundEnabled = soundEnabled;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String getCustomName() {
        return customName;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isRotating() {
        return isRotating;
    }

    public boolean isGlowing() {
        return isGlowing;
    }

    public boolean isRespawn() {
        return isRespawn;
    }

    public boolean isSurroundWithGlass() {
        return surroundWithGlass;
    }

    public boolean isEffectEnabled() {
        return effectEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public double getXRotatingSet() {
        return xRotatingSet;
    }

    public double getYRotatingSet() {
        return yRotatingSet;
    }

    public double getZRotatingSet() {
        return zRotatingSet;
    }

    /**
     * Read only when a claimed Loot has isRespawn set to true.
     */
    public double getRespawnDelayInSeconds() {
        return respawnDelayInSeconds;
    }

    public double getPitch() {
        return pitch;
    }

    public double getVolume() {
        return volume;
    }

    public List<ItemStack> getRewards() {
        return rewards;
    }

    public List<String> getCommands() {
        return commands;
    }

    public ItemStack getSkull() {
        return skull;
    }

    public Effect getEffect() {
        return effect;
    }

    public Sound getSound() {
        return sound;
    }
}
