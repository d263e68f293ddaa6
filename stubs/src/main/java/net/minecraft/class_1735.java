// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** One slot of a screen handler, showing one slot of an inventory at a place on the screen (Slot). */
public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;
    /** The slot's index in its handler's slot list. */
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        inventory.method_5431();
    }

    public int getMaxItemCount(class_1799 stack) {
        return Math.min(inventory.getMaxCountPerStack(), stack.method_7914());
    }
}
