// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The kinds of values a data tracker holds (TrackedDataHandlerRegistry). */
public final class class_2943 {
    private class_2943() {
    }

    public static final Handler<String> field_13326 = new Handler<>("string");

    /** One kind of tracked value. */
    public record Handler<T>(String name) {
    }
}
