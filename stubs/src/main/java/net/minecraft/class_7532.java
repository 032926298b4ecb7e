// Stand-in for Minecraft's PlayerFaceRenderer: records the face draw on the GuiGraphics stand-in.
package net.minecraft;

public class class_7532 {
    public static void method_44445(class_332 graphics, class_2960 skin, int x, int y, int size, boolean hat, boolean upsideDown, int color) {
        graphics.calls.add("face %s x=%d y=%d %dx%d hat=%b upsideDown=%b color=%08x".formatted(skin, x, y, size, size, hat, upsideDown, color));
    }
}
