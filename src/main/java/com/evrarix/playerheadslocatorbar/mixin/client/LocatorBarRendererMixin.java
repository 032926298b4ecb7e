/*
 * Hooks method_70870 of class_11226 to draw the matching player's head in place of the waypoint
 * icon and move the arrow sprite to fit it. The HEAD injection stores the TrackedWaypoint in a
 * ThreadLocal. The redirect reads it back to choose between a head and the original sprite, and
 * the RETURN injection clears it. The ModifyArgs hook receives the waypoint as a captured argument
 * instead and repeats the same player lookup. Every hook reads ModConfig.playerHeadConfig, which
 * must be loaded before rendering.
 */
package com.evrarix.playerheadslocatorbar.mixin.client;

import com.evrarix.playerheadslocatorbar.ModConfig;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11200;
import net.minecraft.class_11226;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_922;
import net.minecraft.class_9848;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Environment(EnvType.CLIENT)
@Mixin(class_11226.class)
public abstract class LocatorBarRendererMixin {
    @Shadow
    @Final
    private class_310 field_59860;

    /**
     * A ThreadLocal keeps each thread's waypoint apart; the value is only meaningful between the
     * HEAD and RETURN hooks of one method_70870 call.
     */
    @Unique
    private static final ThreadLocal<class_11200> playerHeadsLocatorBar$currentWaypoint = new ThreadLocal<>();

    @Inject(
            method = "method_70870(Lnet/minecraft/world/level/Level;Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/world/waypoints/TrackedWaypoint;)V",
            at = @At("HEAD")
    )
    private void playerHeadsLocatorBar$captureWaypointContext(class_1937 level, class_332 guiGraphics, int baseY, class_11200 trackedWaypoint, CallbackInfo ci) {
        playerHeadsLocatorBar$currentWaypoint.set(trackedWaypoint);
    }

    /**
     * ordinal = 0 limits the redirect to the first seven-argument blitSprite call; later calls of
     * that overload run unchanged.
     */
    @Redirect(
            method = "method_70870(Lnet/minecraft/world/level/Level;Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/world/waypoints/TrackedWaypoint;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/ResourceLocation;IIIII)V",
                    ordinal = 0 // First drawing call for default waypoint.
            )
    )
    private void playerHeadsLocatorBar$redirectWaypointIconRender(class_332 guiGraphics, RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
        if (!ModConfig.playerHeadConfig.enabled) {
            guiGraphics.method_52707(pipeline, sprite, x, y, width, height, color);
            return;
        }

        class_11200 trackedWaypoint = playerHeadsLocatorBar$currentWaypoint.get();
        // Null when no HEAD capture happened on this thread, so the original sprite is drawn.
        if (trackedWaypoint == null) {
            guiGraphics.method_52707(pipeline, sprite, x, y, width, height, color);
            return;
        }

        // Check if it's a player waypoint
        Optional<UUID> uuidOpt = trackedWaypoint.method_70763().left();
        // Only the left side of method_70763 carries a UUID, which is matched against method_45732
        // entries by method_2966().getId(), taking the first match; no UUID or no match leaves the
        // Optional empty.
        Optional<class_640> playerInfoOpt = uuidOpt.flatMap(uuid -> this.field_59860.field_1724.field_3944.method_45732().stream()
                .filter(playerInfo -> uuid.equals(playerInfo.method_2966().getId()))
                .findFirst());

        if (playerInfoOpt.isPresent()) {
            class_640 playerInfo = playerInfoOpt.get();
            class_1657 player = this.field_59860.field_1687.method_18470(playerInfo.method_2966().getId());
            // When method_18470 finds no player in field_1687, the head is drawn upright.
            boolean isUpsideDown = player != null && class_922.method_38563(player);

            // Calculate distance-based alpha
            float distance = class_3532.method_15355((float) trackedWaypoint.method_70773(this.field_59860.field_1719));
            float alpha;
            // Below closeDistance uses closeAlpha, at or above farDistance uses farAlpha, and
            // between them the ratio goes to method_16439; with the defaults, a distance of 230
            // gives (230 - 128) / (332 - 128) = 0.5.
            if (distance < ModConfig.playerHeadConfig.closeDistance) {
                alpha = ModConfig.playerHeadConfig.closeAlpha;
            } else if (distance < ModConfig.playerHeadConfig.farDistance) {
                alpha = class_3532.method_16439((distance - ModConfig.playerHeadConfig.closeDistance) / (ModConfig.playerHeadConfig.farDistance - ModConfig.playerHeadConfig.closeDistance), ModConfig.playerHeadConfig.closeAlpha, ModConfig.playerHeadConfig.farAlpha);
            } else {
                alpha = ModConfig.playerHeadConfig.farAlpha;
            }

            // Center the head within the original 9px icon space
            int centeringOffset = (9 - ModConfig.playerHeadConfig.size) / 2;
            // Integer division sets the offset: size 7 gives 1, size 8 gives 0, and size 12 gives
            // -1, so larger heads spill over the slot. Truncating alpha * 255 turns 1 into 255 and
            // 0.2 into 51.
            class_7532.method_44445(guiGraphics, playerInfo.method_52810().comp_1626(), x + centeringOffset, y + centeringOffset, ModConfig.playerHeadConfig.size, playerInfo.method_65195(), isUpsideDown, class_9848.method_61330((int) (alpha * 255), -1));
        } else {
            // Fallback to default waypoint icon if it's not a player icon
            guiGraphics.method_52707(pipeline, sprite, x, y, width, height, color);
        }
    }

    /**
     * Targets the six-argument blitSprite overload with no ordinal, so every such call in
     * method_70870 is adjusted; the trailing parameters capture the target method's arguments.
     */
    @ModifyArgs(
            method = "method_70870(Lnet/minecraft/world/level/Level;Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/world/waypoints/TrackedWaypoint;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/ResourceLocation;IIII)V"
            )
    )
    private void playerHeadsLocatorBar$modifyArrowDrawArgs(Args args, class_1937 level, class_332 guiGraphics, int baseY, class_11200 trackedWaypoint) {
        // Only run if config is enabled and it's a player waypoint
        if (!ModConfig.playerHeadConfig.enabled) {
            return;
        }
        if (trackedWaypoint == null) {
            return;
        }
        // Must match the redirect's lookup, or an arrow would move beside an icon that was never
        // replaced, or the reverse.
        final boolean isPlayer = trackedWaypoint.method_70763().left()
                .flatMap(uuid -> this.field_59860.field_1724.field_3944.method_45732().stream()
                        .filter(playerInfo -> uuid.equals(playerInfo.method_2966().getId()))
                        .findFirst()
                )
                .isPresent();

        if (isPlayer) {
            final int originalIconSize = 9;
            final int arrowHeight = 5;

            int customIconSize = ModConfig.playerHeadConfig.size;
            int centeringOffset = (originalIconSize - customIconSize) / 2;

            // Calculate the top Y of our centered head icon
            int headTopY = baseY - 2 + centeringOffset;
            // Index 3 is y, after pipeline, sprite and x. With size 7 and baseY 100, headTopY is
            // 99, so an arrow below moves to 106 and one above moves to 94.
            int originalY = args.get(3);

            int newY;
            if (originalY > baseY) {
                // Arrow drawn below the icon: place it right under the head.
                newY = headTopY + customIconSize;
            } else {
                // Arrow drawn above the icon: place it right over the head.
                newY = headTopY - arrowHeight;
            }
            args.set(3, newY);
        }
    }

    @Inject(
            method = "method_70870(Lnet/minecraft/world/level/Level;Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/world/waypoints/TrackedWaypoint;)V",
            at = @At("RETURN")
    )
    private void playerHeadsLocatorBar$releaseWaypointContext(class_1937 level, class_332 guiGraphics, int baseY, class_11200 trackedWaypoint, CallbackInfo ci) {
        // Clearing here keeps a stale waypoint out of a later redirect on this thread.
        playerHeadsLocatorBar$currentWaypoint.remove();
    }
}
