/*
 * Client entry point that loads the configs at initialization, so ModConfig.playerHeadConfig is
 * set before the mixin reads it; MOD_ID also names the config folder and logger.
 */
package com.evrarix.playerheadslocatorbar;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PlayerHeadsLocatorBarClient implements ClientModInitializer {
    public static final String MOD_ID = "player-heads-locator-bar";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        ModConfig.loadAllConfigs();
    }
}
