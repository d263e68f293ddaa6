// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** SlotActionType: how a slot is clicked; the console makes pick-ups and quick moves. */
public enum class_1713 {
    /** PICKUP */
    field_7790,
    /** QUICK_MOVE */
    field_7794
}
