// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A texture the client can draw with (AbstractTexture). */
public abstract class class_1044 implements AutoCloseable {
    @Override
    public void close() {
    }
}
