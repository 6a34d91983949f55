// Stand-in for Bukkit's Command, not the real API: CollidableRewards calls none of its members.
package org.bukkit.command;

public class Command {
}
