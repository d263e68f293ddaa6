// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** PathNodeType: kinds of path node; the buddy zeroes the penalty of three. */
public enum class_7 {
    field_15,
    field_23,
    field_26446
}
