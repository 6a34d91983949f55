// Stand-in for a Bukkit inventory, not the real one: titled slots that keep items.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final String title;
    private ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            // Each item takes the first empty slot; Bukkit would merge matching stacks first and
            // return what does not fit.
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot >= 0)
                contents[slot] = item;
        }
    }

    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, contents.length);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ":");
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null)
                text.append("\n  ").append(slot).append(": ").append(contents[slot]);
        }
        return text.toString();
    }
}
