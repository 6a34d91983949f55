/*
 * Cancels right-click and armor-stand manipulation events whenever the targeted entity is a key in
 * CollidableRewards.CURRENT_LOOTS, so players cannot change loot stands.
 */
package me.invis.collidablerewards.listener;

import me.invis.collidablerewards.CollidableRewards;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class AntiRewardManipulation implements Listener {
    @EventHandler
    private void onArmorStandRightClick(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof ArmorStand) {
            //YOU CANNOT MANIPULATE YOUR REWARD!
            if (CollidableRewards.CURRENT_LOOTS.containsKey(event.getRightClicked())) event.setCancelled(true);
        }
    }
    @EventHandler
    private void onArmorStandManipulation(PlayerArmorStandManipulateEvent event) {
        // Handlers receive cancelled events by default, so the claim listener still runs after
        // this cancellation.
        if (CollidableRewards.CURRENT_LOOTS.containsKey(event.getRightClicked())) event.setCancelled(true);
    }
}
