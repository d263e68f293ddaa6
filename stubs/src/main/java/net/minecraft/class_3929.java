// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Which screen the client shows for each screen handler type (HandledScreens). */
public final class class_3929 {
    private static final Map<class_3917<?>, Provider<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <H extends class_1703, S extends class_465<H>> void method_17542(class_3917<? extends H> type, Provider<H, S> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean hasProvider(class_3917<?> type) {
        return PROVIDERS.containsKey(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_465<?> create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        Provider provider = PROVIDERS.get(type);
        if (provider == null) {
            throw new IllegalStateException("No screen registered for screen handler type " + type);
        }
        return provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface Provider<H extends class_1703, S extends class_465<H>> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}
