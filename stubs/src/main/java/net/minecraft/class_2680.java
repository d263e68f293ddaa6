// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/** BlockState: a block with one value for each of its properties. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<Property<?>, Object> values;

    class_2680(class_2248 block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T> class_2680 with(Property<T> property, T value) {
        if (!values.containsKey(property) || !property.values().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        // Returns a new object on every call, unlike Minecraft, which hands back its one shared
        // instance, so comparing states with == fails here.
        return new class_2680(block, copy);
    }

    public Map<Property<?>, Object> values() {
        return values;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.isIn(tag);
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block.isAir();
    }

    public boolean method_26184(class_1937 world, class_2338 pos) {
        return block.canPlaceAt(this, world, pos);
    }

    /** Only full cubes have a solid full face, on every side. */
    public boolean method_26206(class_1937 world, class_2338 pos, class_2350 direction) {
        // Ignores world, pos and direction, whereas Minecraft checks the shape's face on that
        // side, so a bottom slab's bottom face counts there but not here.
        return block.isFullCube();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, values);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.id();
        }
        return block.id() + values.entrySet().stream()
                .map(e -> e.getKey().name() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
