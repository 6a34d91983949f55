// Stand-in for Bukkit's HumanEntity, not the real API: a player's body with its inventory and open window.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public abstract class HumanEntity extends Entity implements InventoryHolder {
    private final String name;
    private final Inventory inventory = new Inventory(36, "Inventory");
    public InventoryView openView;

    protected HumanEntity(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    protected double width() {
        return 0.6;
    }

    @Override
    protected double height() {
        return 1.8;
    }

    public String getName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * This stub's view holds only the given top inventory, while in Bukkit the player's own
     * inventory forms its bottom half.
     */
    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory);
        return openView;
    }

    @Override
    public String toString() {
        return "player " + name + " at " + location;
    }
}
