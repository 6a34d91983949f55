// Stand-in for Bukkit's EulerAngle, not the real API: an armor stand's head pose.
package org.bukkit.util;

public class EulerAngle {
    private final double x;
    private final double y;
    private final double z;

    public EulerAngle(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EulerAngle add(double x, double y, double z) {
        return new EulerAngle(this.x + x, this.y + y, this.z + z);
    }

    @Override
    public String toString() {
        return x + ":" + y + ":" + z;
    }
}
