// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** DefaultAttributeContainer: the attribute values an entity type starts with. */
public final class class_5132 {
    private final Map<EntityAttribute, Double> values;

    private class_5132(Map<EntityAttribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public double value(EntityAttribute attribute) {
        return values.getOrDefault(attribute, attribute.fallback());
    }

    /** DefaultAttributeContainer.Builder. */
    public static final class class_5133 {
        private final Map<EntityAttribute, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(EntityAttribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(values);
        }
    }
}
