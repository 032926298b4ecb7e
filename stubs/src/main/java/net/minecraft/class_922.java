// Stand-in for Minecraft's LivingEntityRenderer: which entities are drawn upside down.
package net.minecraft;

import java.util.List;

public abstract class class_922 {
    /**
     * Unlike the game, a non-player entity named Dinnerbone or Grumm is never drawn upside down
     * here.
     */
    public static boolean method_38563(class_1309 entity) {
        return entity instanceof class_1657 player && List.of("Dinnerbone", "Grumm").contains(player.method_7334().getName());
    }
}
