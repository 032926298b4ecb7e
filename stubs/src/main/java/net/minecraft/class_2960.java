// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft;

/**
 * Any string is kept as the id without checks. The game rejects ids with invalid characters.
 */
public record class_2960(String id) {
    @Override
    public String toString() {
        return id;
    }
}
