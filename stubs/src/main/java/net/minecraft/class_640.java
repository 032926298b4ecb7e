// Stand-in for Minecraft's PlayerInfo: a listed player's profile, skin and hat setting.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966, class_8685 method_52810, boolean method_65195) {
}
