// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Block: its id, whether it is a full cube, its tags (by id) and properties, and the item it
 * drops when broken (none when the item id is null). The default state takes each property's
 * first value.
 */
public class class_2248 {
    private final String path;
    private final boolean fullCube;
    private final String itemId;
    private final Set<class_2960> tags;
    private final class_2680 defaultState;

    public class_2248(String path, boolean fullCube, String itemId, Set<class_2960> tags, Property<?>... properties) {
        this.path = path;
        this.fullCube = fullCube;
        this.itemId = itemId;
        this.tags = Set.copyOf(tags);
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        this.defaultState = new class_2680(this, values);
    }

    /** The id, as in minecraft:stone. */
    public String id() {
        return "minecraft:" + path;
    }

    public String path() {
        return path;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public boolean isFullCube() {
        return fullCube;
    }

    public boolean isAir() {
        return false;
    }

    public boolean isIn(class_6862<class_2248> tag) {
        return tags.contains(tag.id());
    }

    /** The item this block drops, or null. */
    public class_1792 asItem() {
        return itemId == null ? null : class_1802.byId(itemId);
    }

    /** Anything can stand anywhere unless its block says otherwise. */
    public boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) {
        return true;
    }

    /** A block entity for a new block here, or null. */
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return null;
    }

    /** What breaking this state gives: its own item. */
    public List<class_1799> drops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        class_1792 item = asItem();
        if (item != null) {
            drops.add(new class_1799(item));
        }
        return drops;
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos,
            class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        return state.method_26204().drops(state);
    }

    /** Drops the stack as an item entity at the centre of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, stack);
        item.setPickupDelay(10);
        world.method_8649(item);
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
