// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** LightType. */
public enum class_1944 {
    field_9284,
    field_9282
}
