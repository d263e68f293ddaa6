// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The renderer factory of each entity type (EntityRenderers). */
public final class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    private class_5619() {
    }

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    public static boolean hasRenderer(class_1299<?> type) {
        return FACTORIES.containsKey(type);
    }

    /** Builds the renderer for an entity type. */
    public static class_909<?, ?, ?> create(class_1299<?> type, class_5617.class_5618 context) {
        class_5617<?> factory = FACTORIES.get(type);
        if (factory == null) {
            throw new IllegalArgumentException("No renderer registered for " + type);
        }
        return factory.create(context);
    }
}
