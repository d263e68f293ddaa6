// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Draws worn equipment (the mod never names this class); the stand-in draws nothing. */
public class EquipmentRenderer {
}
