// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A block state property (host-internal): a name and its allowed values, written as text by toString. */
public final class Property<T> {
    private final String name;
    private final List<T> values;

    private Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public static Property<Boolean> ofBoolean(String name) {
        return new Property<>(name, List.of(false, true));
    }

    public static Property<Integer> ofInt(String name, int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        return new Property<>(name, values);
    }

    public static <E extends Enum<E>> Property<E> ofEnum(String name, Class<E> type) {
        return new Property<>(name, List.of(type.getEnumConstants()));
    }

    public String name() {
        return name;
    }

    public List<T> values() {
        return values;
    }

    /** The value written as text, or null when the text names none. */
    public T parse(String text) {
        for (T value : values) {
            if (value.toString().equals(text)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
