// Stand-in for Bukkit's static server access, not the real API: it hands on to the stand-in server.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

    public static World getWorld(String name) {
        return StandInServer.current.worlds.get(name);
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current.pluginManager;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }

    public static CommandSender getConsoleSender() {
        return StandInServer.current.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = StandInServer.current.commands.get(words[0].toLowerCase());
        if (command == null) {
            // No plug-in owns it: a server command such as give or say, which this stand-in only prints.
            StandInServer.current.out.println("[server command] " + commandLine);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
