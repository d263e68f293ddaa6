// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The hand a player uses (Hand). */
public enum class_1268 {
    MAIN_HAND,
    OFF_HAND
}
