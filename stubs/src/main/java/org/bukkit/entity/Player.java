// Stand-in for Bukkit's Player, not the real API: messages to it are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

import standin.StandInServer;

public class Player extends HumanEntity implements CommandSender {

    public Player(String name, Location location) {
        super(name, location);
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.current.out.println("[to " + getName() + "] " + message);
    }
}
