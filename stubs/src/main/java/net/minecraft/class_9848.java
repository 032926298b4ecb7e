// Stand-in for Minecraft's ARGB: packs a colour.
package net.minecraft;

public class class_9848 {
    public static int method_61330(int alpha, int rgb) {
        return alpha << 24 | rgb & 0xFFFFFF;
    }
}
