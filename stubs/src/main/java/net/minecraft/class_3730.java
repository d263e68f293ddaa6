// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Why an entity was created (SpawnReason). */
public enum class_3730 {
    field_16462,
    SPAWN_EGG,
    LOAD
}
