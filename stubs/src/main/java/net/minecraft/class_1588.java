// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** HostileEntity: a monster. The host's one is the zombie (WorldEntityTypes), which does nothing but stand. */
public class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
