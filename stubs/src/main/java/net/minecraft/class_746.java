// Stand-in for Minecraft's LocalPlayer: the player at 0,0,0 and its connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(GameProfile profile, class_634 connection) {
        super(profile, 0, 0, 0);
        field_3944 = connection;
    }
}
