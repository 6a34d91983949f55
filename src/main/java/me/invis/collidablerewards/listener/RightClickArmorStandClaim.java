/*
 * Claims a loot armor stand when a player right-clicks or manipulates it, with both handlers
 * running the same steps: look up the stand's Loot in the shared CURRENT_LOOTS map, schedule a
 * respawn from config, play the effect and sound, remove the stand and any loot stands overlapping
 * it, then give items and run console commands. The map entry is removed before rewards are given,
 * so only the first event that reaches a stand pays out.
 */
package me.invis.collidablerewards.listener;

import me.invis.collidablerewards.CollidableRewards;
import me.invis.collidablerewards.config.ConfigGrabber;
import me.invis.collidablerewards.manager.Loot;
import me.invis.collidablerewards.manager.LootsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RightClickArmorStandClaim implements Listener {
    @EventHandler
    private void onArmorStandManipulation(PlayerArmorStandManipulateEvent event) {
        ArmorStand armorStand = event.getRightClicked();
        if (CollidableRewards.CURRENT_LOOTS.containsKey(armorStand)) {
            final Loot clickedLoot = CollidableRewards.CURRENT_LOOTS.get(armorStand);
            final Player player = event.getPlayer();

            //IS RESPAWN? RESPAWN THIS BITCH.
            if (clickedLoot.isRespawn()) new BukkitRunnable() {
                @Override
                public void run() {
                    // The task runs after respawnDelayInSeconds * 20 ticks, truncated to a long
                    // (2.5 s gives 50 ticks, 0.07 s gives 1). It reads the section "LOOTS.<name>"
                    // again at that point, so the respawn uses the config as it is then, not the
                    // captured Loot.
                    LootsManager.spawnLoot(ConfigGrabber.getLoot(CollidableRewards.CONFIG.getConfigurationSection("LOOTS." + clickedLoot.getName())));
                }
            }.runTaskLater(CollidableRewards.INSTANCE, (long) (clickedLoot.getRespawnDelayInSeconds() * 20));

            //PLAY THE FUCKING SHIT.
            if (clickedLoot.isEffectEnabled()) armorStand.getWorld().playEffect(armorStand.getLocation().clone().add(0, 1, 0), clickedLoot.getEffect(), 1);
            // The effect and sound play one block above the stand, and clone() makes add() change
            // a copy rather than the Location that getLocation() returned.
            if (clickedLoot.isSoundEnabled()) armorStand.getWorld().playSound(armorStand.getLocation().clone().add(0, 1, 0), clickedLoot.getSound(), (float) clickedLoot.getVolume(), (float) clickedLoot.getPitch());

            //WHEN ALL IS DONE, REMOVE IT OFF THE WORLD.
            armorStand.remove();

            // With the entry gone, any later event for this stand fails the containsKey check
            // above, so the reward cannot be claimed twice.
            CollidableRewards.CURRENT_LOOTS.remove(armorStand);

            //REMOVES NEARBY LOOT ARMOR STANDS.
            armorStand.getNearbyEntities(0, 0, 0).stream()
                    .filter(nearbyEnt -> nearbyEnt instanceof ArmorStand)
                    .filter(CollidableRewards.CURRENT_LOOTS::containsKey)
                    .forEach(nearbyEnt -> {
                        // With a radius of 0, only entities whose boxes touch this stand's box are
                        // found. Loot stands among them are deleted and unregistered without their
                        // own rewards, respawns or effects.
                        nearbyEnt.remove();
                        CollidableRewards.CURRENT_LOOTS.remove(nearbyEnt);
                    });

            //GIVE A GODDAM REWARD.
            player.getInventory().addItem(clickedLoot.getRewards().toArray(new ItemStack[0]));
            // Each command loses its first character and runs as the console, so "/give <player>
            // diamond" becomes "give Alex diamond" for a player named Alex. "<player>" has no
            // regex special characters, so replaceAll matches it as literal text.
            clickedLoot.getCommands().forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.substring(1).replaceAll("<player>", player.getName())));
        }
    }

    @EventHandler
    private void onArmorStandRightClick(PlayerInteractEntityEvent event) {
        // This event can target any entity, so non-stands return here before the cast.
        if (!(event.getRightClicked() instanceof ArmorStand)) return;
        final ArmorStand armorStand = (ArmorStand) event.getRightClicked();
        // These are the same steps as in onArmorStandManipulation, so a change to one handler
        // needs the same change in the other.
        if (CollidableRewards.CURRENT_LOOTS.containsKey(armorStand)) {
            final Loot clickedLoot = CollidableRewards.CURRENT_LOOTS.get(armorStand);
            final Player player = event.getPlayer();

            //IS RESPAWN? RESPAWN THIS BITCH.
            if (clickedLoot.isRespawn()) new BukkitRunnable() {
                @Override
                public void run() {
                    LootsManager.spawnLoot(ConfigGrabber.getLoot(CollidableRewards.CONFIG.getConfigurationSection("LOOTS." + clickedLoot.getName())));
                }
            }.runTaskLater(CollidableRewards.INSTANCE, (long) (clickedLoot.getRespawnDelayInSeconds() * 20));

            //PLAY THE FUCKING SHIT.
            if (clickedLoot.isEffectEnabled()) armorStand.getWorld().playEffect(armorStand.getLocation().clone().add(0, 1, 0), clickedLoot.getEffect(), 1);
            if (clickedLoot.isSoundEnabled()) armorStand.getWorld().playSound(armorStand.getLocation().clone().add(0, 1, 0), clickedLoot.getSound(), (float) clickedLoot.getVolume(), (float) clickedLoot.getPitch());

            //WHEN ALL IS DONE, REMOVE IT OFF THE WORLD.
            armorStand.remove();

            CollidableRewards.CURRENT_LOOTS.remove(armorStand);

            //REMOVES NEARBY LOOT ARMOR STANDS.
            armorStand.getNearbyEntities(0, 0, 0).stream()
                    .filter(nearbyEnt -> nearbyEnt instanceof ArmorStand)
                    .filter(CollidableRewards.CURRENT_LOOTS::containsKey)
                    .forEach(nearbyEnt -> {
                        nearbyEnt.remove();
                        CollidableRewards.CURRENT_LOOTS.remove(nearbyEnt);
                    });

            //GIVE A GODDAM REWARD.
            player.getInventory().addItem(clickedLoot.getRewards().toArray(new ItemStack[0]));
            clickedLoot.getCommands().forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.substring(1).replaceAll("<player>", player.getName())));
        }
    }
}
