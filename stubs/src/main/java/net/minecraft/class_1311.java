// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The spawn groups (SpawnGroup). */
public enum class_1311 {
    field_17715,
    MONSTER,
    MISC
}
