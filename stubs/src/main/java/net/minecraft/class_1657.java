// Stand-in for Minecraft's Player: a living entity with a game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;

    public class_1657(GameProfile profile, double x, double y, double z) {
        super(x, y, z);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
