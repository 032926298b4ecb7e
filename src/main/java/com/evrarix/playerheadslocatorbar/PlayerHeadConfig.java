/*
 * Settings object that Gson fills from JSON; its initializers supply defaults for fresh files,
 * missing fields and parse failures.
 */
package com.evrarix.playerheadslocatorbar;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PlayerHeadConfig {
    public boolean enabled = true;
    public int size = 7;
    public float closeDistance = 128;
    public float farDistance = 332;
    public float closeAlpha = 1;
    public float farAlpha = 0.2f;
}
