// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.List;

/**
 * Inventories: writes and reads a list of stacks on saved data, one child view per non-empty
 * slot (named by the slot number) with the item id and the count.
 */
public final class class_1262 {
    private class_1262() {
    }

    public static void method_5426(class_11372 view, List<class_1799> stacks) {
        class_11372 items = view.method_71461("Items");
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            String key = Integer.toString(slot);
            items.method_71478(key);
            if (!stack.method_7960()) {
                class_11372 entry = items.method_71461(key);
                entry.method_71469("id", class_1802.idOf(stack.getItem()));
                entry.method_71465("count", stack.method_7947());
            }
        }
    }

    public static void method_5429(class_11368 view, List<class_1799> stacks) {
        class_11368 items = view.method_71434("Items");
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_11368 entry = items.method_71434(Integer.toString(slot));
            class_1792 item = entry.method_71441("id").map(class_1802::byId).orElse(null);
            int count = entry.method_71424("count", 0);
            stacks.set(slot, item == null || count <= 0 ? class_1799.field_8037 : new class_1799(item, count));
        }
    }
}
