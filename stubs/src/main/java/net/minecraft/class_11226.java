// Stand-in for Minecraft's LocatorBarRenderer: draws a waypoint's icon, and an arrow when it is above or below.
package net.minecraft;

public class class_11226 {
    private final class_310 field_59860;

    public class_11226(class_310 minecraft) {
        field_59860 = minecraft;
    }

    public void method_70870(class_1937 level, class_332 guiGraphics, int baseY, class_11200 waypoint) {
        class_1297 camera = field_59860.field_1719;
        int x = 87 - (int) Math.toDegrees(Math.atan2(waypoint.x - camera.x, waypoint.z - camera.z)) / 2;
        // Always white default_0; the game picks the sprite by distance and colours each waypoint.
        guiGraphics.method_52707(null, new class_2960("minecraft:hud/locator_bar_dot/default_0"), x, baseY - 2, 9, 9, -1);
        int pitch = Double.compare(waypoint.y, camera.y);
        if (pitch != 0) {
            guiGraphics.method_52706(null, new class_2960(pitch > 0 ? "minecraft:hud/locator_bar_arrow_up" : "minecraft:hud/locator_bar_arrow_down"), x + 1, baseY - 6 * pitch, 7, 5);
        }
    }
}
