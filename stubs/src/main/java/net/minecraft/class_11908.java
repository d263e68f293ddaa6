// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A key press: the key code (KeyInput). */
public record class_11908(int key) {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;
}
