// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** EntityData: optional data carried through a mob's initialize. */
public interface class_1315 {
}
