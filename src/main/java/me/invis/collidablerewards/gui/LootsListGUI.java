/*
 * Inventory menu listing every configured loot's item, built once at construction, plus the click
 * listener for it. Clicking an item in the menu resolves its display name back to a LOOTS section
 * and opens a preview inventory of that loot's item rewards, titled with the loot's custom name.
 * Clicks in the menu and in any such preview are cancelled, so nothing can be taken out.
 */
package me.invis.collidablerewards.gui;

import java.util.stream.Collectors;

import me.invis.collidablerewards.CollidableRewards;
import me.invis.collidablerewards.config.ConfigGrabber;
import me.invis.collidablerewards.manager.Loot;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LootsListGUI implements Listener {

    private final Inventory inventory;

    public LootsListGUI() {
        this.inventory = Bukkit.createInventory(null, 54, "Loots list");

        ConfigGrabber.getLoots().forEach(loot -> {
            inventory.addItem(loot.getSkull());
        });
    }

    @EventHandler
    private void onLootItemClick(InventoryClickEvent event) {
        // The menu is recognised by its title alone, ignoring case, so any other inventory with
        // this title is treated as the menu too.
        if (event.getView().getTitle().equalsIgnoreCase("Loots list")) {
            event.setCancelled(true);

            if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta())
                return;

            String clickedItemName = event.getCurrentItem().getItemMeta().getDisplayName();

            ConfigurationSection clickedItemSection = CollidableRewards.CONFIG.getConfigurationSection("LOOTS." + clickedItemName);

            if (clickedItemSection == null)
                return;

            Loot clickedItemLoot = ConfigGrabber.getLoot(clickedItemSection);

            Inventory lootInventory = Bukkit.createInventory(event.getWhoClicked(), 54, clickedItemLoot.getCustomName());

            lootInventory.setContents(clickedItemLoot.getRewards().toArray(new ItemStack[0]));

            event.getWhoClicked().openInventory(lootInventory);
        }

        // Preview inventories are matched by comparing the view title with every loot's custom
        // name, which re-parses all loots on each click.
        if (ConfigGrabber.getLoots().stream().map(Loot::getCustomName)
                .collect(Collectors.toList())
                .contains(event.getView().getTitle())) {
            event.setCancelled(true);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }
}
