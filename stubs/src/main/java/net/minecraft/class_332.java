// Stand-in for Minecraft's GuiGraphics: records each draw call as a text line instead of rendering it.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    /**
     * The pipeline is ignored here. The game draws the sprite with it.
     */
    public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
        calls.add("blitSprite %s x=%d y=%d %dx%d color=%08x".formatted(sprite, x, y, width, height, color));
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        calls.add("blitSprite %s x=%d y=%d %dx%d".formatted(sprite, x, y, width, height));
    }
}
