// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The outcome of an action (ActionResult). */
public enum class_1269 {
    /** SUCCESS: the action was done; nothing else is tried. */
    field_5812,
    /** PASS: nothing was done; the next handler may try. */
    field_5811;

    public boolean isAccepted() {
        return this == field_5812;
    }
}
