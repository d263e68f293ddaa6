// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The item groups (ItemGroups). Only the spawn-eggs group keeps its intermediary name. */
public final class class_7706 {
    private class_7706() {
    }

    private static final Map<class_5321<ItemGroup>, ItemGroup> GROUPS = new LinkedHashMap<>();

    public static final class_5321<ItemGroup> field_40205 = key("spawn_eggs");

    private static class_5321<ItemGroup> key(String path) {
        class_5321<ItemGroup> key = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.method_60655("minecraft", path));
        GROUPS.put(key, new ItemGroup(key));
        return key;
    }

    public static ItemGroup get(class_5321<ItemGroup> key) {
        return GROUPS.get(key);
    }
}
