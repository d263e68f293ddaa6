// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A tag of a registry (TagKey): equal when registry and id are equal. */
public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }
}
