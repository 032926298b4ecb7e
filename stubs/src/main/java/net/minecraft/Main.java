// Stand-in for Minecraft's client main: renders the command line's waypoints once on the locator bar and prints the draw calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.UUID;

public class Main {
    /**
     * Unlike Minecraft's Main, which parses launch options and starts the client, this renders one
     * locator-bar entry per name:x:y:z argument and prints the recorded draw calls.
     */
    public static void main(String[] args) {
        class_310 client = new class_310();
        class_634 connection = new class_634();
        class_638 level = new class_638();
        client.field_1724 = new class_746(new GameProfile(UUID.randomUUID(), "Player"), connection);
        client.field_1687 = level;
        client.field_1719 = client.field_1724;
        class_332 guiGraphics = new class_332();
        for (String arg : args) {
            String[] parts = arg.split(":");
            double x = Double.parseDouble(parts[1]);
            double y = Double.parseDouble(parts[2]);
            double z = Double.parseDouble(parts[3]);
            class_11200 waypoint;
            if (parts[0].startsWith("#")) {
                waypoint = new class_11200(Either.right(parts[0].substring(1)), x, y, z);
            } else {
                GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(parts[0].getBytes()), parts[0]);
                connection.players.add(new class_640(profile, new class_8685(new class_2960("minecraft:skins/" + parts[0].toLowerCase())), true));
                waypoint = new class_11200(Either.left(profile.getId()), x, y, z);
                if (waypoint.method_70773(client.field_1719) <= 128 * 128) {
                    level.players.add(new class_1657(profile, x, y, z));
                }
            }
            new class_11226(client).method_70870(level, guiGraphics, 100, waypoint);
        }
        guiGraphics.calls.forEach(System.out::println);
    }
}
