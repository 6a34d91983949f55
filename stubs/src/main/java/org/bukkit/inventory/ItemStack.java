// Stand-in for Bukkit's ItemStack, not the real API: only the members CollidableRewards calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * No equals is defined, so stacks compare by identity, unlike Bukkit's ItemStack, which compares
 * type, amount and meta.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (meta != null)
            return meta.clone();
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return type + (durability == 0 ? "" : ":" + durability) + " x" + amount + (meta == null ? "" : " " + meta)
                + (enchantments.isEmpty() ? "" : " enchanted " + enchantments);
    }
}
