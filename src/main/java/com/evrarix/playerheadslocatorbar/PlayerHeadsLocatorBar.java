/*
 * Fabric mod entry point that holds the mod id and a logger shared under that id.
 */
package com.evrarix.playerheadslocatorbar;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerHeadsLocatorBar implements ModInitializer {
    public static final String MOD_ID = "player-heads-locator-bar";
    /**
     * Log lines carry the mod id as their logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
    }

}
