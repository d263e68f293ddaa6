// Stand-in for the host (Fabric API): written from the mod's callers, not the real class.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

import java.util.HashMap;
import java.util.Map;

/** The default attributes of each living entity type. */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132.class_5133> DEFAULTS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder);
    }

    /** The registered defaults of a type, or null. */
    public static class_5132.class_5133 get(class_1299<?> type) {
        return DEFAULTS.get(type);
    }
}
