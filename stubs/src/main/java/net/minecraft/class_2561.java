// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A text (Text / MutableText): a literal string or a translation key with arguments, followed by
 * appended siblings. getString() resolves translation keys through {@link Language}.
 */
public class class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args.clone());
    }

    /** Appends a text after this one; returns this text. */
    public class_2561 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** Appends a literal string after this one; returns this text. */
    public class_2561 method_27693(String string) {
        return method_10852(method_43470(string));
    }

    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) {
            sb.append(literal);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
            }
            sb.append(Language.translate(key, resolved));
        }
        for (class_2561 sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
