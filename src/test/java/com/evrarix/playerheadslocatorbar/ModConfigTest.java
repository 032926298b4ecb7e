/*
 * Checks how client initialisation loads the JSON config file: a missing file is written with
 * defaults, and a partial file overrides only the keys it names. A malformed or empty file gives
 * defaults and is left as it was. Each test starts with the file deleted, and each
 * onInitializeClient call reloads ModConfig.playerHeadConfig from disk.
 */
package com.evrarix.playerheadslocatorbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ModConfigTest {
    private static final Path FILE = Path.of("config/player-heads-locator-bar/player_head_config.json");

    @BeforeEach
    void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void firstStartWritesDefaultsThenWrittenValuesAreLoaded() throws IOException {
        new PlayerHeadsLocatorBarClient().onInitializeClient();
        assertEquals(JsonParser.parseString("{\"enabled\":true,\"size\":7,\"closeDistance\":128,\"farDistance\":332,\"closeAlpha\":1,\"farAlpha\":0.2}"),
                JsonParser.parseString(Files.readString(FILE)));
        assertEquals(332, ModConfig.playerHeadConfig.farDistance);

        // Keys left out keep their defaults, so closeDistance stays 128.
        Files.writeString(FILE, "{\"enabled\": false, \"size\": 5}");
        new PlayerHeadsLocatorBarClient().onInitializeClient();
        assertFalse(ModConfig.playerHeadConfig.enabled);
        assertEquals(5, ModConfig.playerHeadConfig.size);
        assertEquals(128, ModConfig.playerHeadConfig.closeDistance);

        // A fresh PlayerHeadConfig holds the defaults, so saving it with only farAlpha changed
        // writes size back to 7.
        PlayerHeadConfig config = new PlayerHeadConfig();
        config.farAlpha = 0.5f;
        ModConfig.saveConfig(config);
        new PlayerHeadsLocatorBarClient().onInitializeClient();
        assertEquals(0.5f, ModConfig.playerHeadConfig.farAlpha);
        assertEquals(7, ModConfig.playerHeadConfig.size);
    }

    @ParameterizedTest
    @ValueSource(strings = {"{\"size\": 5,", ""})
    void malformedOrEmptyFileGivesDefaultsAndStays(String content) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, content);
        new PlayerHeadsLocatorBarClient().onInitializeClient();
        assertEquals(7, ModConfig.playerHeadConfig.size);
        // The content must match exactly, so defaults are not written over a broken or empty file.
        assertEquals(content, Files.readString(FILE));
    }
}
