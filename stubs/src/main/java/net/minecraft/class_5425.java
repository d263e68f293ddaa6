// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** ServerWorldAccess: the server world a mob is initialized in. */
public interface class_5425 {
}
