// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** LocalDifficulty: passed to a mob's initialize; the stand-in holds nothing. */
public class class_1266 {
}
