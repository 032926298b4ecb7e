/*
 * Runs the whole stub game once per test with a given config file and waypoint arguments. It then
 * compares the printed draw calls, in order, with the expected ones. Each argument is name:x:y:z
 * relative to the local player at the origin, and a leading # makes a labelled waypoint instead of
 * a player.
 */
package com.evrarix.playerheadslocatorbar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.stub.Launch;

import org.junit.jupiter.api.Test;

class LocatorBarTest {
    /**
     * A 7x7 head at 88,99 shares the centre 91.5,102.5 of the 9x9 dot at 87,98.
     */
    private static final String HEAD = "x=88 y=99 7x7";
    private static final String DOT = "blitSprite minecraft:hud/locator_bar_dot/default_0 x=87 y=98 9x9 color=ffffffff";

    /**
     * Writes the config where ModConfig reads it and captures stdout around Launch.main, restoring
     * it in finally even if the launch throws. Lines starting with [ are dropped, which still
     * keeps every face and blitSprite line that Main prints.
     */
    private static List<String> launch(String config, String... waypoints) throws Exception {
        Files.createDirectories(Path.of("config/player-heads-locator-bar"));
        Files.writeString(Path.of(ModConfig.getConfigPath(PlayerHeadConfig.class)), config);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Launch.main(waypoints);
        } finally {
            System.setOut(out);
        }
        return printed.toString().lines().filter(line -> !line.startsWith("[")).toList();
    }

    private static String face(String name, String place, boolean upsideDown, String color) {
        return "face minecraft:skins/%s %s hat=true upsideDown=%b color=%s".formatted(name, place, upsideDown, color);
    }

    private static String arrow(String direction, int y) {
        return "blitSprite minecraft:hud/locator_bar_arrow_%s x=88 y=%d 7x5".formatted(direction, y);
    }

    @Test
    void playersAreFacesFadedByDistanceWithVanillaArrowPlace() throws Exception {
        // At 179 blocks the alpha is 1 + (179 - 128) / (332 - 128) * (0.2 - 1) = 0.8, so 204; beyond 332 it is 0.2, so 51.
        // Grumm at 400 blocks is not loaded, so only Dinnerbone is upside down.
        assertEquals(List.of(face("steve", HEAD, false, "ffffffff"), face("alex", HEAD, false, "ccffffff"),
                        face("grumm", HEAD, false, "33ffffff"), face("dinnerbone", HEAD, true, "ffffffff"),
                        DOT, face("jeb", HEAD, false, "ffffffff"), arrow("up", 94)),
                launch("{}", "Steve:0:0:100", "Alex:0:0:179", "Grumm:0:0:400", "Dinnerbone:0:0:20", "#home:0:0:50", "Jeb:0:30:60"));
    }

    @Test
    void arrowsSitRightAboveAndBelowSmallerHeadsOnly() throws Exception {
        // With size 5 the head spans y=100 to 105, so the 5-tall up arrow at 95 ends at its top
        // and the down arrow starts at 105, one above vanilla's 106; the labelled peak keeps
        // vanilla's 94.
        assertEquals(List.of(face("jeb", "x=89 y=100 5x5", false, "ffffffff"), arrow("up", 95),
                        face("notch", "x=89 y=100 5x5", false, "ffffffff"), arrow("down", 105), DOT, arrow("up", 94)),
                launch("{\"size\": 5}", "Jeb:0:30:60", "Notch:0:-30:60", "#peak:0:30:60"));
    }

    @Test
    void disabledKeepsVanillaIconsAndArrows() throws Exception {
        assertEquals(List.of(DOT, arrow("up", 94), DOT, arrow("down", 106)),
                launch("{\"enabled\": false, \"size\": 5}", "Jeb:0:30:60", "Notch:0:-30:60"));
    }
}
