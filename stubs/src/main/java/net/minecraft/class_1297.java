// Stand-in for Minecraft's Entity: a position.
package net.minecraft;

public abstract class class_1297 {
    final double x;
    final double y;
    final double z;

    protected class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
