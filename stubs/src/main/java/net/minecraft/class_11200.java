// Stand-in for Minecraft's TrackedWaypoint: an id (a player's UUID or a label) and a position.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.UUID;

public class class_11200 {
    private final Either<UUID, String> id;
    final double x;
    final double y;
    final double z;

    public class_11200(Either<UUID, String> id, double x, double y, double z) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Either<UUID, String> method_70763() {
        return id;
    }

    public double method_70773(class_1297 entity) {
        double dx = x - entity.x;
        double dy = y - entity.y;
        double dz = z - entity.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
