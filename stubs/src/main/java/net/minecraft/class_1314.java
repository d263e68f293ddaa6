// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** PathAwareEntity: a mob that walks. */
public class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }
}
