// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(double x, double y, double z) {
        super(x, y, z);
    }
}
