// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** EquipmentSlot. */
public enum class_1304 {
    field_6173,
    field_6169,
    field_6174,
    field_6172,
    field_6166
}
