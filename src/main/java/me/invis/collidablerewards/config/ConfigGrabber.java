/*
 * Turns config sections under LOOTS into Loot objects. getLoot parses one section's location,
 * block or head item, name, rotation, rewards, respawn, particle and sound settings, and getLoots
 * does this for every key under LOOTS, building fresh objects on each call. It reads through a
 * static copy of CollidableRewards.CONFIG taken when this class first loads, so CONFIG must be set
 * before then.
 */
package me.invis.collidablerewards.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import me.invis.collidablerewards.CollidableRewards;
import me.invis.collidablerewards.manager.Loot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ConfigGrabber {

    private static final FileConfiguration config = CollidableRewards.CONFIG;

    public static Loot getLoot(ConfigurationSection lootSection) {
        // LOCATION is world:x:y:z; for example, "world:10:64:-5" gives x 10, y 64 and z -5 in the
        // world named world, and any parts after the fourth are ignored.
        String[] locationString = lootSection.getString("LOCATION").split(":");

        Location location = new Location(Bukkit.getWorld(locationString[0]), Double.parseDouble(locationString[1]), Double.parseDouble(locationString[2]), Double.parseDouble(locationString[3]));

        boolean isGlowing = lootSection.getBoolean("BLOCK.GLOWING");
        ItemStack skull;

        try {
            // A string is read as a Material name and a number as a legacy material id; a string
            // that names no Material makes valueOf throw, which leads into the head branch.
            skull = lootSection.isString("BLOCK.TYPE") ?
                    new ItemStack(Material.valueOf(lootSection.getString("BLOCK.TYPE"))) :
                    new ItemStack(Material.getMaterial(lootSection.getInt("BLOCK.TYPE")));
        } catch (IllegalArgumentException ex) {
            // Not a material: treat the value as the owner of a player head
            skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

            SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();

            skullMeta.setOwner(lootSection.getString("BLOCK.TYPE"));

            skull.setItemMeta(skullMeta);
        }

        ItemMeta skullMeta = skull.getItemMeta();
        // The display name is set to the section key, which LootsListGUI later uses to find this
        // section again when the item is clicked.
        skullMeta.setDisplayName(lootSection.getName());
        skull.setItemMeta(skullMeta);

        boolean surroundWithGlass = lootSection.getBoolean("BLOCK.SURROUND-WITH-GLASS");

        String name = ChatColor.translateAlternateColorCodes('&', lootSection.getString("NAME"));

        boolean isRotating = lootSection.getBoolean("ROTATING.ENABLED");

        double x = lootSection.getDouble("ROTATING.X");
        double y = lootSection.getDouble("ROTATING.Y");
        double z = lootSection.getDouble("ROTATING.Z");

        List<ItemStack> rewards = new ArrayList<>();
        List<String> commands = new ArrayList<>();

        boolean isOneRandomReward = lootSection.getBoolean("GIVE-ONLY-ONE-RANDOM-REWARD");

        for (String reward : lootSection.getStringList("REWARDS")) {
            // Entries starting with a slash are kept as commands; the others are MATERIAL:amount,
            // so "DIAMOND:3" becomes a stack of 3 diamonds.
            if (!reward.substring(0, 1).equalsIgnoreCase("/")) {
                rewards.add(new ItemStack(Material.valueOf(reward.split(":")[0]),
                        Integer.parseInt(reward.split(":")[1])));
            } else {
                commands.add(reward);
            }
        }

        // Only item rewards take part in the draw, and all command entries are kept. The choice is
        // made once per parse, so each getLoot call can pick a different item.
        if (isOneRandomReward) {
            ItemStack randomItem = rewards.get(new Random().nextInt(rewards.size()));

            rewards = Collections.singletonList(randomItem);
        }

        boolean isRespawn = lootSection.getBoolean("RESPAWN.ENABLED");
        double respawnDelayInSeconds = lootSection.getDouble("RESPAWN.DELAY");

        boolean isEffectEnabled = lootSection.getBoolean("PARTICLE.ENABLED");
        Effect effect = Effect.valueOf(lootSection.getString("PARTICLE.TYPE"));

        boolean isSoundEnabled = lootSection.getBoolean("SOUND.ENABLED");
        Sound sound = Sound.valueOf(lootSection.getString("SOUND.TYPE"));
        double volume = lootSection.getDouble("SOUND.VOLUME");
        double pitch = lootSection.getDouble("SOUND.PITCH");

        // The section key is kept apart from the coloured NAME so that respawns and the menu can
        // look the section up again.
        return new Loot(lootSection.getName(), name, location, isRotating, x, y, z, isGlowing, skull, surroundWithGlass, rewards, commands, isRespawn, respawnDelayInSeconds, isEffectEnabled, effect, isSoundEnabled, sound, volume, pitch);
    }

    public static List<Loot> getLoots() {
        return config.getConfigurationSection("LOOTS")
                .getKeys(false).stream()
                .map(lootName -> getLoot(config.getConfigurationSection("LOOTS." + lootName)))
                .collect(Collectors.toList());
    }
}
