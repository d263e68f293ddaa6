// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

import java.util.ArrayList;
import java.util.List;

/** A creative inventory tab (the mod never names this class): its items are listed on demand. */
public class ItemGroup {
    private final class_5321<ItemGroup> key;

    public ItemGroup(class_5321<ItemGroup> key) {
        this.key = key;
    }

    /** The group's items, as the ItemGroupEvents listeners add them. */
    public List<class_1792> getItems() {
        List<class_1792> items = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(new ItemGroupEvents.Entries(items));
        return items;
    }
}
