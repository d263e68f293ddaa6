// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of an open screen and what clicks on them do (ScreenHandler). The server has one handler
 * bound to the real inventories, the client one built from the opening data; the host copies the
 * server's slot contents to the client's after each action.
 */
public abstract class class_1703 {
    private final class_3917<?> type;
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
    }

    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    /** Shift-click on a slot: moves its stack elsewhere; returns a copy of what was there, or EMPTY when nothing moved. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** Whether the player may keep this screen open. */
    public abstract boolean method_7597(class_1657 player);

    /** The screen is closed: the stack under the cursor goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            class_1661 inventory = player.getInventory();
            inventory.insertStack(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /**
     * Moves as much of {@code stack} as fits into slots start (inclusive) to end (exclusive): first into
     * slots holding an equal stack, then into empty slots, from the end backwards when {@code fromLast}.
     * The stack shrinks by what moved; returns whether anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            class_1799 existing = slot.method_7677();
            if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                int room = slot.getMaxItemCount(existing) - existing.method_7947();
                int move = Math.min(room, stack.method_7947());
                if (move > 0) {
                    existing.method_7933(move);
                    stack.method_7934(move);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (!slot.method_7681()) {
                int move = Math.min(slot.getMaxItemCount(stack), stack.method_7947());
                slot.method_53512(stack.method_46651(move));
                stack.method_7934(move);
                moved = true;
            }
        }
        return moved;
    }

    public class_1799 getCursorStack() {
        return cursorStack;
    }

    /** A left click on a slot: picks up, puts down, merges or swaps with the stack under the cursor. */
    public void clickSlot(int slotIndex, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (!inSlot.method_7960()) {
                cursorStack = inSlot;
                slot.method_53512(class_1799.field_8037);
            }
        } else if (inSlot.method_7960()) {
            int move = Math.min(slot.getMaxItemCount(cursorStack), cursorStack.method_7947());
            slot.method_53512(cursorStack.method_46651(move));
            cursorStack.method_7934(move);
            if (cursorStack.method_7960()) {
                cursorStack = class_1799.field_8037;
            }
        } else if (class_1799.method_31577(inSlot, cursorStack)) {
            int move = Math.min(slot.getMaxItemCount(inSlot) - inSlot.method_7947(), cursorStack.method_7947());
            if (move > 0) {
                inSlot.method_7933(move);
                cursorStack.method_7934(move);
                slot.method_7668();
                if (cursorStack.method_7960()) {
                    cursorStack = class_1799.field_8037;
                }
            }
        } else {
            slot.method_53512(cursorStack);
            cursorStack = inSlot;
        }
    }

    /** A shift-click on a slot. */
    public void shiftClickSlot(int slotIndex, class_1657 player) {
        method_7601(player, slotIndex);
    }

    /** Copies every slot's contents and the cursor stack of {@code server} into this (client) handler. */
    public void copyContentsFrom(class_1703 server) {
        for (int i = 0; i < field_7761.size() && i < server.field_7761.size(); i++) {
            class_1735 mine = field_7761.get(i);
            class_1799 theirs = server.field_7761.get(i).method_7677();
            if (mine.inventory == server.field_7761.get(i).inventory) {
                continue;
            }
            mine.method_53512(theirs.method_7972());
        }
        cursorStack = server.cursorStack.method_7972();
    }
}
