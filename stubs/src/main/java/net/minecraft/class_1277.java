// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

/** An inventory backed by a plain list of stacks (SimpleInventory). */
public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = Arrays.asList(new class_1799[size]);
        for (int i = 0; i < size; i++) {
            stacks.set(i, class_1799.field_8037);
        }
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack == null ? class_1799.field_8037 : stack);
        method_5431();
    }

    /** The stacks themselves, one per slot (fixed size; setting an element sets the slot). */
    public List<class_1799> method_54454() {
        return stacks;
    }

    /** Adds a stack: into equal stacks first, then empty slots. Returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 remaining = stack.method_7972();
        for (int i = 0; i < method_5439() && !remaining.method_7960(); i++) {
            class_1799 existing = method_5438(i);
            if (!existing.method_7960() && class_1799.method_31577(existing, remaining)) {
                int move = Math.min(remaining.method_7947(), existing.method_7914() - existing.method_7947());
                if (move > 0) {
                    existing.method_7933(move);
                    remaining.method_7934(move);
                }
            }
        }
        for (int i = 0; i < method_5439() && !remaining.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                int move = Math.min(remaining.method_7947(), remaining.method_7914());
                method_5447(i, remaining.method_46651(move));
                remaining.method_7934(move);
            }
        }
        return remaining.method_7960() ? class_1799.field_8037 : remaining;
    }

    /** The stacks in slot order, as in [1 minecraft:torch, empty, ...]. */
    @Override
    public String toString() {
        return stacks.toString();
    }
}
