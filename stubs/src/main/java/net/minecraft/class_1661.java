// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A player's 36 slots: 0-8 the hotbar, 9-35 the main inventory (PlayerInventory). */
public class class_1661 extends class_1277 {
    public static final int SIZE = 36;
    public static final int HOTBAR_SIZE = 9;

    public final class_1657 field_7546;
    private int selectedSlot;

    public class_1661(class_1657 player) {
        super(SIZE);
        this.field_7546 = player;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) {
            throw new IllegalArgumentException("Hotbar slot must be 0 to 8: " + slot);
        }
        this.selectedSlot = slot;
    }

    /** The stack in the selected hotbar slot. */
    public class_1799 getMainHandStack() {
        return method_5438(selectedSlot);
    }

    /** Gives a stack to the player: into equal stacks, then empty slots (hotbar first). Returns what did not fit. */
    public class_1799 insertStack(class_1799 stack) {
        return method_5491(stack);
    }
}
