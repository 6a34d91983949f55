// Stand-in for Bukkit's ArmorStand, not the real API: only the members CollidableRewards calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Gravity and no-damage ticks are only stored and printed in this stub, unlike Bukkit, where they
 * stop the stand falling and make it ignore damage.
 */
public class ArmorStand extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();
    private boolean visible = true;
    private boolean gravity = true;
    private boolean small;
    private int noDamageTicks;
    private EulerAngle headPose = new EulerAngle(0, 0, 0);

    public ArmorStand(Location location) {
        super(location);
    }

    @Override
    protected double width() {
        return small ? 0.25 : 0.5;
    }

    @Override
    protected double height() {
        return small ? 0.9875 : 1.975;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setNoDamageTicks(int noDamageTicks) {
        this.noDamageTicks = noDamageTicks;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public void setHelmet(ItemStack helmet) {
        equipment.setHelmet(helmet);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public EulerAngle getHeadPose() {
        return headPose;
    }

    public void setHeadPose(EulerAngle headPose) {
        this.headPose = headPose;
    }

    @Override
    public String toString() {
        return "armor stand " + super.toString() + (visible ? " visible" : " invisible") + (small ? " small" : " full-size")
                + (gravity ? "" : " no-gravity") + " no-damage-ticks " + noDamageTicks
                + " helmet " + equipment.getHelmet() + " head pose " + headPose;
    }
}
