// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A value kept in every entity's data tracker (TrackedData): identity and handler. */
public final class class_2940<T> {
    private final int id;
    private final class_2943.Handler<T> handler;

    class_2940(int id, class_2943.Handler<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public String toString() {
        return "TrackedData#" + id + "(" + handler.name() + ")";
    }
}
