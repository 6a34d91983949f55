// Stand-in for Bukkit's InventoryClickEvent, not the real API: a click on one slot of an open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final ItemStack currentItem;
    private final HumanEntity whoClicked;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, ItemStack currentItem, HumanEntity whoClicked) {
        this.view = view;
        this.currentItem = currentItem;
        this.whoClicked = whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    /**
     * The item here is fixed at construction, while Bukkit reads it from the clicked slot.
     */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
