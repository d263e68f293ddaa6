// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A fixed number of item stack slots (Inventory). */
public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

    /** markDirty: called after a slot's contents changed. */
    default void method_5431() {
    }

    /** The most items one slot holds. */
    default int getMaxCountPerStack() {
        return 64;
    }
}
