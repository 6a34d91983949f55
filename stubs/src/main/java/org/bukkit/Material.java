// Stand-in for Bukkit's Material, not the real API: the constants that the code, config.yml and the tests name.
package org.bukkit;

public enum Material {
    GLASS(20), CHEST(54), DIAMOND_BLOCK(57), DIAMOND(264), GOLD_INGOT(266), EMERALD(388), SKULL_ITEM(397);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id)
                return material;
        }
        return null;
    }
}
