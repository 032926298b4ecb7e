/*
 * Turns a camel-case class name into lower snake case, so PlayerHeadConfig becomes
 * player_head_config.
 */
package com.evrarix.playerheadslocatorbar;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class StringUtils {
    public static String classNameToSnakeCase(String className) {
        return className.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }
}
