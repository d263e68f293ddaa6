// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A typed character: its code point (CharInput). */
public record class_11905(int codepoint) {
}
