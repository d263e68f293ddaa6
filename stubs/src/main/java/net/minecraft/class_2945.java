// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** An entity's tracked values (DataTracker): each one declared with a default, then read and set. */
public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2943.Handler<T> handler) {
        // Ignores entityClass and draws ids from one global counter, whereas Minecraft numbers ids
        // per entity class, carrying on from the superclass's last id.
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException(data + " was not declared for " + entity.getClass().getSimpleName());
        }
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException(data + " was not declared for " + entity.getClass().getSimpleName());
        }
        // Only stores the value, whereas Minecraft also flags a changed value for syncing and
        // notifies the entity.
        values.put(data, value);
    }

    /** DataTracker.Builder: declares the tracked values and their defaults. */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data)) {
                throw new IllegalArgumentException("Duplicate tracked data " + data);
            }
            values.put(data, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(entity, new HashMap<>(values));
        }
    }
}
