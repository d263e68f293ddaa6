// Stand-in for the host (Fabric API): written from the mod's callers, not the real class.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.ItemGroup;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lets mods add items to an item group's entries; the group calls the listeners when it lists its items. */
public final class ItemGroupEvents {
    private static final Map<class_5321<ItemGroup>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<ItemGroup> group) {
        return EVENTS.computeIfAbsent(group, key -> new Event<>(listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    /** The entries of a group being listed. */
    public static final class Entries {
        private final List<class_1792> items;

        public Entries(List<class_1792> items) {
            this.items = items;
        }

        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
