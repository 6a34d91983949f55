/*
 * Handles the loots command: a player gets the shared loot list menu opened, while any other
 * sender, such as the console, gets one chat line per configured loot with its display name, world
 * and x:y:z coordinates.
 */
package me.invis.collidablerewards.command;

import me.invis.collidablerewards.CollidableRewards;
import me.invis.collidablerewards.config.ConfigGrabber;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class lootsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (commandSender instanceof Player) {

            ((Player) commandSender).openInventory(CollidableRewards.lootsListGUI.getInventory());

        } else {

            ConfigGrabber.getLoots().forEach(loot -> commandSender.sendMessage(loot.getCustomName() + ChatColor.RESET + " -> "
                    + loot.getLocation().getWorld().getName() + " coordinates: "
                    + loot.getLocation().getX() + ":"
                    + loot.getLocation().getY() + ":"
                    + loot.getLocation().getZ()));

        }

        // Always returns true, so Bukkit never prints the command's usage message.
        return true;
    }
}
