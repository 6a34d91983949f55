/*
 * Spawns each configured loot as an invisible small armor stand wearing a skull, optionally with a
 * full-size glass-helmeted stand below it, and rewards the player who touches it. spawnAllLoots
 * passes every configured Loot to spawnLoot, which records each stand it creates in the shared
 * current-loots map, keyed by entity. Timers that run every tick rotate the skull and look for
 * nearby players. The first player found removes both stands, unregisters them, receives the
 * reward items and triggers console commands. Loots marked to respawn are rebuilt from their
 * config section after a delay.
 */
package me.invis.collidablerewards.manager;

import java.util.List;

import me.invis.collidablerewards.CollidableRewards;
import me.invis.collidablerewards.config.ConfigGrabber;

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

	public static void spawnAllLoots(){
		ConfigGrabber.getLoots().forEach(LootsManager::spawnLoot);
	}

	public static void spawnLoot(Loot loot){

		//Spawns the entity that holds the skull
		ArmorStand lootEntity = (ArmorStand) loot.getLocation().getWorld().spawnEntity(loot.getLocation(), EntityType.ARMOR_STAND);
		// The map entry lets other code look up the Loot for a given stand.
		CollidableRewards.getCurrentLoots().put(lootEntity, loot);

		ArmorStand glassSurroundingEntity = null;

		if(loot.isSurroundWithGlass()){
			// The glass stand is full size and sits 0.75 blocks lower than the small skull stand.
			glassSurroundingEntity = (ArmorStand) loot.getLocation().getWorld().spawnEntity(loot.getLocation().clone().add(0, -0.75, 0), EntityType.ARMOR_STAND);
			glassSurroundingEntity.setVisible(false);
			glassSurroundingEntity.setGravity(false);
			glassSurroundingEntity.setNoDamageTicks(Integer.MAX_VALUE);
			glassSurroundingEntity.setHelmet(new ItemStack(Material.GLASS));
			glassSurroundingEntity.setSmall(false);
			glassSurroundingEntity.setCustomNameVisible(false);
			CollidableRewards.getCurrentLoots().put(glassSurroundingEntity, loot);
		}

		//Sets up the properties of the entity
		lootEntity.setVisible(false);
		lootEntity.setGravity(false);
		lootEntity.setNoDamageTicks(Integer.MAX_VALUE);
		lootEntity.setSmall(true);
		// The name is shown only if it has non-whitespace characters, so a name of "  " gives
		// false.
		lootEntity.setCustomNameVisible(loot.getCustomName().trim().length() != 0);
		lootEntity.setCustomName(loot.getCustomName());

		//Gives the skull to the entity
		ItemStack skull = loot.getSkull();
		// addGlow changes the skull stack in place and returns that same stack.
		lootEntity.getEquipment().setHelmet(loot.isGlowing() ? addGlow(skull) : skull);

		if(loot.isRotating()){

			new BukkitRunnable(){
				@Override
				public void run() {
					if(lootEntity.isDead()){
						cancel();
						return;
					}
					// Each tick adds the configured x/y/z step to the head pose. A period of 0
					// makes the step run every tick, so the step sets the speed.
					lootEntity.setHeadPose(lootEntity
												   .getHeadPose()
												   .add(loot.getXRotatingSet()
												   , loot.getYRotatingSet()
												   , loot.getZRotatingSet()));
				}
			}.runTaskTimer(CollidableRewards.getInstance(), 0, 0);

		}

		ArmorStand finalGlassSurroundingEntity = glassSurroundingEntity;
		new BukkitRunnable(){
			@Override
			public void run() {

				// Only entities within a 0.2-block box around the skull stand count as touching
				// it.
				List<Entity> entities = lootEntity.getNearbyEntities(0.2, 0.2, 0.2);

				// Once the stand has been collected or removed, the timer cancels itself here.
				if(lootEntity.isDead())
					cancel();
				// The return after cancel keeps this final run from acting on a stand that is
				// already removed.
				if(lootEntity.isDead() || entities.isEmpty())
					return;


				entities.forEach(entity-> {

					//Only one player can pick up the loot
					if(!(entity instanceof Player) || lootEntity.isDead())
						return;

					Player player = (Player) entity;

					// The replacement Loot is read again from config under its name. The delay in
					// seconds is turned into ticks, so 2.5 seconds becomes 50 ticks, and the long
					// cast drops any fraction.
					if(loot.isRespawn()){
						new BukkitRunnable(){
							@Override
							public void run() { spawnLoot(ConfigGrabber.getLoot(CollidableRewards.CONFIG.getConfigurationSection("LOOTS." + loot.getName()))); }
						}.runTaskLater(CollidableRewards.getInstance(), (long)(loot.getRespawnDelayInSeconds() * 20.0));
					}

					//Does the collision also have an effect?
					if(loot.isEffectEnabled())
						lootEntity.getWorld().playEffect(lootEntity.getLocation().clone().add(0, 1, 0), loot.getEffect(), 1);

					//Also, the custom sound!
					if(loot.isSoundEnabled())
						lootEntity.getWorld().playSound(lootEntity.getLocation().clone().add(0, 1, 0), loot.getSound(), (float) loot.getVolume(), (float) loot.getPitch());

					//Get rid of the skull entity
					lootEntity.remove();

					if(finalGlassSurroundingEntity != null)
						finalGlassSurroundingEntity.remove();

					CollidableRewards.getCurrentLoots().remove(lootEntity);
					CollidableRewards.getCurrentLoots().remove(finalGlassSurroundingEntity);

					//The actual reward and the commands!
					player.getInventory().addItem(loot.getRewards().toArray(new ItemStack[0]));

					// substring(1) drops each command's first character, so "/say <player>"
					// becomes "say Steve" for a player named Steve.
					loot.getCommands().forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.substring(1).replaceAll("<player>", player.getName())));

				});

			}
		}.runTaskTimer(CollidableRewards.getInstance(), 0, 0);
	}

	private static ItemStack addGlow(ItemStack stack){
		// A level-1 Protection enchantment is added only to give the item its enchantment glint.
		stack.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		return stack;
	}

}
