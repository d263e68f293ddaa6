// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** The host's entity types for a scene (host-internal): item entities and the zombie (20 health). */
public final class WorldEntityTypes {
    public static final class_1299<class_1542> ITEM = register("item",
            class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.MISC).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1588> ZOMBIE = register("zombie",
            class_1299.class_1300.<class_1588>method_5903(class_1588::new, class_1311.MONSTER).method_17687(0.6f, 1.95f));

    static {
        FabricDefaultAttributeRegistry.register(ZOMBIE, class_1308.method_26828().method_26868(class_5134.field_23716, 20.0));
    }

    private WorldEntityTypes() {
    }

    /** Makes sure the types are registered. */
    public static void bootstrap() {
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_1299.class_1300<T> builder) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_10230(class_7923.field_41177, id,
                builder.method_5905(class_5321.method_29179(class_7924.field_41266, id)));
    }
}
