// Stand-in for Minecraft's ClientLevel: the loaded players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_638 extends class_1937 {
    public final List<class_1657> players = new ArrayList<>();

    public class_1657 method_18470(UUID id) {
        return players.stream().filter(player -> player.method_7334().getId().equals(id)).findFirst().orElse(null);
    }
}
