// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The host's saved data (host-internal): a plain nested key/value map, seen as a ReadView and a
 * WriteView. A value is an Integer, Double, String, Boolean or a child SavedData.
 */
public final class SavedData implements class_11368, class_11372 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public class_11372 method_71461(String key) {
        Object value = values.get(key);
        if (value instanceof SavedData child) {
            return child;
        }
        SavedData child = new SavedData();
        values.put(key, child);
        return child;
    }

    @Override
    public void method_71465(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void method_71469(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void method_71472(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void method_71478(String key) {
        values.remove(key);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public int method_71424(String key, int fallback) {
        // Each getter returns a value only when it was stored with exactly the same Java type, so
        // an int read with getDouble gives the fallback. The game keeps these values as NBT
        // numbers and converts between number types, with booleans stored as bytes.
        return values.get(key) instanceof Integer i ? i : fallback;
    }

    @Override
    public String method_71428(String key, String fallback) {
        return values.get(key) instanceof String s ? s : fallback;
    }

    @Override
    public boolean method_71433(String key, boolean fallback) {
        return values.get(key) instanceof Boolean b ? b : fallback;
    }

    @Override
    public class_11368 method_71434(String key) {
        return values.get(key) instanceof SavedData child ? child : new SavedData();
    }

    @Override
    public Optional<Integer> method_71439(String key) {
        return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
    }

    @Override
    public Optional<String> method_71441(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    @Override
    public double getDouble(String key, double fallback) {
        return values.get(key) instanceof Double d ? d : fallback;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
