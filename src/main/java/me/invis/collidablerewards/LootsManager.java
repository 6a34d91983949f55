/*
 * Spawns each configured loot as an invisible, gravity-free small armor stand wearing the loot's
 * block or head, optionally with a larger glass-helmeted stand 0.75 blocks below it, and records
 * both in CollidableRewards.CURRENT_LOOTS. A per-tick timer looks for players within 0.2 blocks;
 * the first one found gets the rewards and commands, both stands are removed and unregistered, and
 * a delayed task can rebuild the loot from config. An optional second timer keeps adding the
 * configured rotation to the head pose until the stand is dead.
 */
package me.invis.collidablerewards;

import java.util.List;

import me.invis.collidablerewards.config.ConfigGrabber;
import me.invis.collidablerewards.manager.Loot;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class LootsManager {

    public static void spawnAllLoots() {
        ConfigGrabber.getLoots()
                .forEach(LootsManager::spawnLoot);
    }

    public static void spawnLoot(Loot loot) {
        ArmorStand lootEntity = (ArmorStand) loot.getLocation().getWorld().spawnEntity(loot.getLocation(), EntityType.ARMOR_STAND);

        CollidableRewards.CURRENT_LOOTS.put(lootEntity, loot);

        ArmorStand glassSurroundingEntity = null;

        if (loot.isSurroundWithGlass()) {
            glassSurroundingEntity = (ArmorStand) loot.getLocation().getWorld().spawnEntity(loot.getLocation().clone().add(0, -0.75, 0), EntityType.ARMOR_STAND);
            glassSurroundingEntity.setVisible(false);
            glassSurroundingEntity.setGravity(false);
            glassSurroundingEntity.setNoDamageTicks(Integer.MAX_VALUE);
            glassSurroundingEntity.setHelmet(new ItemStack(Material.GLASS));
            glassSurroundingEntity.setSmall(false);

            glassSurroundingEntity.setCustomNameVisible(false);

            CollidableRewards.CURRENT_LOOTS.put(glassSurroundingEntity, loot);
        }

        lootEntity.setVisible(false);
        lootEntity.setGravity(false);
        lootEntity.setNoDamageTicks(Integer.MAX_VALUE);
        lootEntity.setSmall(true);

        // The name tag is shown only when the configured name has non-whitespace content; a blank
        // name is still set but stays hidden.
        lootEntity.setCustomNameVisible(loot.getCustomName().trim().length() != 0);
        lootEntity.setCustomName(loot.getCustomName());

        ItemStack skull = loot.getSkull();

        // Glowing is done by adding an enchantment to the helmet item, which gives it the
        // enchanted shimmer without changing the item itself.
        lootEntity.getEquipment().setHelmet(loot.isGlowing() ? addGlow(skull) : skull);

        if (loot.isRotating()) {
            new BukkitRunnable() {

                @Override
                public void run() {
                    if (lootEntity.isDead()) {
                        cancel();
                        return;
                    }
                    // Each tick adds the configured X, Y and Z amounts to the head pose angles;
                    // for example, Y set to 0.1 turns the head 0.1 radians per tick, about 2
                    // radians a second at 20 ticks.
                    lootEntity.setHeadPose(lootEntity.getHeadPose().add(loot.getXRotatingSet(), loot.getYRotatingSet(), loot.getZRotatingSet()));
                }
            }.runTaskTimer(CollidableRewards.INSTANCE, 0L, 0L);
        }

        // Effectively final copy so the claim timer can read the glass stand, which stays null
        // when glass is off.
        ArmorStand finalGlassSurroundingEntity = glassSurroundingEntity;

        // Every tick, hand the loot to any player touching it
        new BukkitRunnable() {
            @Override
            public void run() {
                List<Entity> entities = lootEntity.getNearbyEntities(0.2, 0.2, 0.2);

                // Once the stand has been picked up and removed, the timer cancels itself here.
                if (lootEntity.isDead()) {
                    cancel();
                    return;
                }

                if (entities.isEmpty())
                    return;

                entities.forEach(entity -> {
                    // The isDead check stops a second player found in the same scan from claiming
                    // again after the stand was removed for the first one.
                    if (!(entity instanceof Player) || lootEntity.isDead())
                        return;

                    Player player = (Player) entity;

                    // The respawn rebuilds the Loot from its config section by name rather than
                    // reusing this object, so a single random reward is drawn again; a delay of
                    // 2.5 seconds becomes 50 ticks.
                    if (loot.isRespawn())
                        new BukkitRunnable() {

                            @Override
                            public void run() {
                                spawnLoot(ConfigGrabber.getLoot(CollidableRewards.CONFIG.getConfigurationSection("LOOTS." + loot.getName())));
                            }
                        }.runTaskLater(CollidableRewards.INSTANCE, (long) (loot.getRespawnDelayInSeconds() * 20L));

                    if (loot.isEffectEnabled())
                        lootEntity.getWorld().playEffect(lootEntity.getLocation().clone().add(0, 1, 0), loot.getEffect(), 1);
                    if (loot.isSoundEnabled())
                        lootEntity.getWorld().playSound(lootEntity.getLocation().clone().add(0, 1, 0), loot.getSound(), (float) loot.getVolume(), (float) loot.getPitch());

                    lootEntity.remove();

                    if (finalGlassSurroundingEntity != null)
                        finalGlassSurroundingEntity.remove();

                    CollidableRewards.CURRENT_LOOTS.remove(lootEntity);
                    // When glass is off this removes the null key, which HashMap accepts.
                    CollidableRewards.CURRENT_LOOTS.remove(finalGlassSurroundingEntity);

                    // Item rewards go into the inventory first, then each command entry runs as
                    // the console.
                    player.getInventory().addItem(loot.getRewards().toArray(new ItemStack[0]));

                    loot.getCommands().forEach(command -> {
                        // Command entries are stored with their leading slash, so substring(1)
                        // strips it, and every <player> becomes the claimer's name; for example,
                        // "/give <player> diamond 1" runs as "give <name> diamond 1".
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.substring(1)
                                .replaceAll("<player>", player.getName()));
                    });
                });
            }
        }.runTaskTimer(CollidableRewards.INSTANCE, 0L, 0L);
    }

    private static ItemStack addGlow(ItemStack entityHead) {
        entityHead.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        return entityHead;
    }
}
